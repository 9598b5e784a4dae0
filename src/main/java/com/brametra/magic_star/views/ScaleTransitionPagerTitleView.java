/*
 * Pager title that keeps the parent's color transition and adds scaling: the title at full size
 * shrinks toward minScale as the swipe leaves it, and the incoming title grows back to full size.
 */
package com.brametra.magic_star.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带文本的ScaleTransitionPagerTitleView
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.86f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        super.onEnter(index, totalCount, percent, leftToRight);
        // Percent 0 gives minScale and percent 1 gives full size. With 0.86 at percent 0.5, the
        // scale is 0.93.
        setScaleX(minScale + (1 - minScale) * percent);
        setScaleY(minScale + (1 - minScale) * percent);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        super.onLeave(index, totalCount, percent, leftToRight);
        // Runs the other way, from 1 at percent 0 down to minScale at percent 1.
        setScaleX(1 + (minScale - 1) * percent);
        setScaleY(1 + (minScale - 1) * percent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
