/*
 * Reads the default display's pixel height once, at construction, and returns that fixed value
 * afterwards, so a later change in display size is not reflected.
 */
package com.brametra.magic_star.widgets.datetimepicker.wheelview;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen facts the wheels are sized from.
 */
public class WheelViewConfig {
    private final int screenHeight;

    public WheelViewConfig(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
