/*
 * Extends the app bar behavior by placing its own OverScroller into a field named mScroller two
 * classes up, through reflection. A nested pre-scroll then aborts any fling still running on that
 * scroller. A non-touch nested scroll is also stopped once the top and bottom offset is zero, and
 * the default handling runs after both steps. Touches pass through handleTouchEvent to the default
 * behavior.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    private OverScroller scroller;

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent event) {
        return handleTouchEvent(parent, child, event);
    }

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    /**
     * Only the XML constructor calls this; instances built with no arguments keep scroller null,
     * and onNestedPreScroll then skips the abort.
     */
    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }

        this.scroller = new OverScroller(context);

        try {
            // Any exception is swallowed; the superclass then keeps its own scroller while this
            // one is still held here.
            final Field flingRunnableField = getClass().getSuperclass().
                    getSuperclass().getDeclaredField("mScroller");
            flingRunnableField.setAccessible(true);
            flingRunnableField.set(this, scroller);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // Ends a fling in progress as soon as a new nested scroll arrives.
        if (scroller != null && scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
        // Only a non-touch scroll with the offset at zero is stopped; touch scrolls go on
        // unchanged.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {//只在非触摸时且header也是0才可
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    /**
     * onTouchEvent delegates here; the result is whatever the default behavior returns.
     */
    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent event) {
        event.getActionMasked();
        return super.onTouchEvent(parent, child, event);
    }
}
