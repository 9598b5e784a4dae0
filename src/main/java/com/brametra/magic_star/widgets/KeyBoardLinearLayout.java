/*
 * A LinearLayout that turns its own size changes into keyboard callbacks. A drop in height is
 * reported as visible with the height lost; any other change, growth or width-only, is reported as
 * hidden with the height gained. Nothing is reported without a listener from
 * setOnSizeChangedListener, or on the first sizing from zero.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 一个监听软键盘变化的LinearLayout
 */

public class KeyBoardLinearLayout extends LinearLayout {
    /**
     * Hold the last values reported; they change only while a listener is set.
     */
    private boolean keyboardVisible = false;
    private int keyboardHeight = 0;

    public KeyBoardLinearLayout(Context context) {
        super(context);
    }

    public KeyBoardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardLinearLayout(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            // A change from a zero size is the first layout, not a keyboard change.
            if (oldw == 0 || oldh == 0) {
                return;
            }
            // e.g. 1800 to 1100 reports visible with 700, 1100 to 1800 reports hidden with 700,
            // and a width-only change reports hidden with 0.
            if (h < oldh) {
                keyboardVisible = true;
                keyboardHeight = oldh - h;
            } else {
                keyboardVisible = false;
                keyboardHeight = h - oldh;
            }

            sizeChangedListener.onKeyboardStateChanged(keyboardVisible,
                    keyboardHeight);
        }
    }

    private OnSizeChangedListener sizeChangedListener;

    public void setOnSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public interface OnSizeChangedListener {
        void onKeyboardStateChanged(boolean visible, int keyboardHeight);
    }
}
