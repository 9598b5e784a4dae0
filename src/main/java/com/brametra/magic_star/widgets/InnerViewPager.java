/*
 * A pager used inside a scrollable parent that claims each gesture on touch-down. On each move it
 * decides whether the parent may take over. Vertical moves, rightward drags on the first page and
 * leftward drags on the last page are released to the parent, and other horizontal drags stay with
 * the pager. Without an adapter, events are dispatched as usual.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InnerViewPager extends WrapContentHeightViewPager {
    public InnerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private int lastX = 0;
    private int lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (null == getAdapter()) {
            return super.dispatchTouchEvent(ev);
        }
        int x = 0;
        int y = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) ev.getX();
                y = (int) ev.getY();
                // Measured from the down point; e.g. down at x 200 and a move to x 260 give dx
                // −60, a drag to the right toward the previous page.
                int dx = lastX - x;//向左正，向右负
                int dy = lastY - y;//向上正，向下负
                // Equal distances count as vertical and go to the parent.
                if (Math.abs(dx) > Math.abs(dy)) {//横向滑动
                    if (dx < 0) {//向右拉
                        // The first page has no page before it, so the parent may take a rightward
                        // drag.
                        if (0 == getCurrentItem()) {//保持在第一页
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else if (dx > 0) {
                        // On the last page a leftward drag has nowhere to go, so it is released to
                        // the parent.
                        if (getAdapter().getCount() - 1 == getCurrentItem()) {//最后一页不消耗事件；
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {//纵向滑动交给父控件；
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
