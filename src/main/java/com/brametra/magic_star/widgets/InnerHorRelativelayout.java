/*
 * A RelativeLayout whose interception override only forwards to RelativeLayout, so its touch
 * handling is the default one.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InnerHorRelativelayout extends RelativeLayout {
    public InnerHorRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerHorRelativelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
