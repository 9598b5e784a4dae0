/*
 * A text view that holds one DragListener, and each addListener call replaces the earlier one;
 * measuring is left entirely to the superclass.
 */
package com.brametra.magic_star.widgets.switchview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DragView extends AppCompatTextView {

    private DragListener listener;
    private boolean dragging = false;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addListener(DragListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no callbacks, so implementations have no methods to fill in.
     */
    public interface DragListener {
    }
}
