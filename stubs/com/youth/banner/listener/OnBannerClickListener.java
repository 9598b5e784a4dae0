// Stand-in for youth Banner 1.x's OnBannerClickListener (com.youth.banner, not served here): a click on a
// banner page; as in Banner 1.x the position is one-based.
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
