/*
 * Fades and shrinks a page moving out to the right, while pages at or left of centre stay opaque
 * and full size.
 */
package com.brametra.magic_star.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages sliding left move over; a page leaving to the right fades and shrinks into the
 * background.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1 - position);
            // Cancels the pager's own slide so the page stays in place as it fades; e.g. position
            // 0.5 gives alpha 0.5 and scale 0.75 + 0.25 × 0.5 = 0.875.
            page.setTranslationX(pageWidth * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
