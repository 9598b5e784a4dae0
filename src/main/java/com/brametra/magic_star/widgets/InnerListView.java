/*
 * A ListView inside a scrolling parent. On touch-down it asks the parent not to intercept. On a
 * move it hands the gesture back and reports the event unhandled once the list cannot scroll
 * further in the move's direction.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class InnerListView extends ListView {
    private float lastY = 0;

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // lastY is set only on down, so the direction is taken from the start point; a finger
            // above its start means scrolling toward the list's end, checked with
            // canScrollList(1).
            if (lastY > ev.getY()) {//向上滚动；
                if (!canScrollList(1)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning false skips the list's own handling of this move.
                    return false;
                }
            } else if (ev.getY() > lastY) {
                if (!canScrollList(-1)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
