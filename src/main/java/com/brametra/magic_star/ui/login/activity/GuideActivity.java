/*
 * Shows a three-page intro with two layers: pictures underneath and words on top. The enter or
 * skip controls, or any click sent to this listener, close the screen. On destroy it saves a flag
 * that keeps the login screen from opening the guide again.
 */
package com.brametra.magic_star.ui.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.utils.SpUtils;

public class GuideActivity extends AbsActivity implements View.OnClickListener {
    @BindView(R.id.banner_guide_background)
    BGABanner bannerGuideBackground;
    @BindView(R.id.banner_guide_foreground)
    BGABanner bannerGuideForeground;

    @Override
    public void initialize(Bundle bundle) {

        // Enter and skip only finish the activity. The flag is written in onDestroy instead, so
        // leaving with the back key also marks the guide as seen.
        bannerGuideForeground.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                finish();
            }
        });

        // Background and foreground have three pages each, so each word overlay lines up with its
        // picture.
        bannerGuideBackground.setData(R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3);
        bannerGuideForeground.setData(R.mipmap.guide1_word, R.mipmap.guide2_word, R.mipmap.guide3_word);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        initImmersionIfNeeded();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    private void initImmersionIfNeeded() {

        // LoginActivity reads this key with a default of true, so the guide opens only until this
        // has run once.
        SpUtils.put("SP_FIRST_USE", false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

}
