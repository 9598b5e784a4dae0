package com.brametra.magic_star.ui.ranks.adapter;

import android.view.View;

import com.brametra.magic_star.utils.display.DensityUtils;

/**
 * Slides list rows in the first time each position is bound; rows bound again while scrolling
 * back are shown as they are.
 */
class ItemAnimHelper {
    private static int lastAnimated = -1;

    static void bind(View itemView, int position) {
        itemView.animate().cancel();
        if (position <= lastAnimated) {
            itemView.setAlpha(1f);
            itemView.setTranslationY(0f);
            return;
        }
        lastAnimated = position;
        itemView.setAlpha(0f);
        itemView.setTranslationY(DensityUtils.dp2px(30));
        itemView.animate().alpha(1f).translationY(0f).setDuration(300).setStartDelay(0).start();
    }
}
