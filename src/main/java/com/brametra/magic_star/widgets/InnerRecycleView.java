/*
 * A RecyclerView that ignores the parent's height limit when measuring, so it takes the height its
 * content needs.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class InnerRecycleView extends RecyclerView {
    public InnerRecycleView(Context context) {
        super(context);
    }

    public InnerRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The shift keeps the size within the bits MeasureSpec leaves free after its two mode
        // bits.
        super.onMeasure(widthSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
