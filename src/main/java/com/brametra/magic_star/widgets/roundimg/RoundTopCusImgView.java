/*
 * Right after the parent constructor runs, writes 3 dp converted by DensityUtils into the first
 * four entries of the inherited corners array.
 */
package com.brametra.magic_star.widgets.roundimg;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.brametra.magic_star.utils.display.DensityUtils;

public class RoundTopCusImgView extends RoundCusImgView {

    public RoundTopCusImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCorners();
    }

    /**
     * Runs after super(...), so the inherited array already exists; only indices 0 to 3 are
     * written, each with the same value.
     */
    private void initCorners() {
        int radius = DensityUtils.dpToPx(3);
        corners[0] = radius;
        corners[1] = radius;
        corners[2] = radius;
        corners[3] = radius;
    }

}
