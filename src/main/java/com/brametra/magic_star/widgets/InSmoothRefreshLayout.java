/*
 * Stores the touch-down point; a move whose vertical distance from that point is smaller than its
 * horizontal distance is passed to the library's dispatchTouchEventSuper. Every other event goes
 * through the refresh layout's own dispatch.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class InSmoothRefreshLayout extends SmoothRefreshLayout {
    private float lastY = 0;
    private float lastX = 0;


    public InSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Measured from the down point, not from the last move; e.g. down (0,0) and move
            // (30,10) give 10 < 30, so the horizontal path is taken.
            if (Math.abs(ev.getY() - lastY) < Math.abs(ev.getX() - lastX)) {
                return super.dispatchTouchEventSuper(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
