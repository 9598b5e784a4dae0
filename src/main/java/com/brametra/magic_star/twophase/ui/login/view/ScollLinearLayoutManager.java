/*
 * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a custom
 * speed. The scroll direction comes from this manager's own computeScrollVectorForPosition.
 */
package com.brametra.magic_star.twophase.ui.login.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScollLinearLayoutManager  extends LinearLayoutManager {
    private Context context;
    private float speedFactor = 25 ;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {

                return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);

            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel, computed as 25 divided by density, not
                // densityDpi. At density 3 that is about 8.3 ms per pixel, so a 300 px scroll
                // takes about 2.5 seconds.
                return speedFactor / displayMetrics.density;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
