// Stand-in for YcShareElement's ShareElementInfo (com.hw.ycshareelement, not served here): one shared view
// (T: the Parcelable data type of the real class, unused here); the info is remembered on the view's tag so it can be found from the view.
package com.hw.ycshareelement.transition;

import android.os.Parcelable;
import android.view.View;

public class ShareElementInfo<T extends Parcelable> {

    private static final int TAG_KEY = 0x7f5e1e01;

    private final View view;

    public ShareElementInfo(View view) {
        this.view = view;
        if (view != null) {
            view.setTag(TAG_KEY, this);
        }
    }

    public View getView() {
        return view;
    }

    /**
     * The info saved on {@code view}, or a new one for it when the view has none.
     */
    public static ShareElementInfo getFromView(View view) {
        Object tag = view.getTag(TAG_KEY);
        if (tag instanceof ShareElementInfo) {
            return (ShareElementInfo) tag;
        }
        return new ShareElementInfo(view);
    }
}
