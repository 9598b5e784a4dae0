/*
 * Blank view whose height comes only from setHeight. The height is stored and copied into the
 * layout params, and onMeasure reports the stored height whatever the parent allows.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Empty space of a set height, e.g. as a list footer.
 */
public class PlaceHolderView extends View {
    private int height = 0;

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In pixels.
     */
    public void setHeight(int height) {
        this.height = height;
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            getLayoutParams().height = height;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is ignored, so the height is 0 until setHeight runs, and the view is
        // exact even under a tighter limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
