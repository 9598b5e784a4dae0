/*
 * ButterKnife binding for the guide screen. The constructor finds both banner views in the given
 * root and assigns them to the activity's fields; unbind clears them again.
 */
package com.brametra.magic_star.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.brametra.magic_star.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a BGABanner, so a
        // layout mismatch fails here at bind time.
        target.bannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'bannerGuideBackground'", BGABanner.class);
        target.bannerGuideForeground = Utils.findRequiredViewAsType(source, R.id.banner_guide_foreground, "field 'bannerGuideForeground'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // Unbinding twice is an error. The target is cleared before the fields, so a second call
        // fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerGuideBackground = null;
        target.bannerGuideForeground = null;
    }
}
