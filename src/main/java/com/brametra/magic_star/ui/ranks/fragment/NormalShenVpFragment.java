/*
 * Standalone variant of ShenVpFragment that shows its own back-button toolbar over a transparent
 * background. It adds an app bar offset listener that fades the back icon as the header collapses
 * and removes the toolbar once under 20% visible, using the same rule as MoVpFragment. Instances
 * come from newInstance with empty arguments.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

public class NormalShenVpFragment extends ShenVpFragment {
    public static NormalShenVpFragment newInstance() {
        Bundle bundle = new Bundle();
        NormalShenVpFragment fragment = new NormalShenVpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean unregisterTransitionListener() {
        // Answers false to the base class hook of this name.
        return false;
    }

    /**
     * 子类复写定义自己的Toolbar
     */
    @Override
    protected int initToolbar() {
        super.initToolbar();
        // Forces the toolbar visible here, before any offset event, with the back icon shown.
        toolbar.setVisibility(View.VISIBLE);
        ((SimToolbar) toolbar).getCusLeftImg().setImageResource(R.drawable.icon_back);
        ((SimToolbar) toolbar).setCusBgResId(R.drawable.transparent);
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            float lastAlpha = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Offset 0 (expanded) gives alpha 1, and -totalScrollRange (collapsed) gives 0;
                // with range 200 and offset -50, alpha is 0.75.
                float alpha = 1f * (i + totalScrollRange) / totalScrollRange;
                if (lastAlpha == alpha) {
                    return;
                }
                lastAlpha = alpha;
                // The toolbar field may be null when an offset arrives, so the listener checks it
                // first.
                if (toolbar == null) {
                    return;
                }
                ((SimToolbar) toolbar).getCusLeftImg().setAlpha(alpha);
                // Under 0.2 the toolbar is set to GONE, not just faded, so it takes no layout
                // space.
                if (alpha < 0.2) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
