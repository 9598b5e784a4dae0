/*
 * A RelativeLayout that reports its size changes as keyboard events. A drop in height means
 * visible with the height lost; any other change means hidden with the height gained. Each change
 * is also written to the debug log. Reports need a listener set through setOnSizeChangedListener,
 * and the first sizing from zero is never reported.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import debug.log.Logger;

/**
 * 一个监听软键盘变化的RelativeLayout
 */

public class KeyBoardRelativeLayout extends RelativeLayout {
    private boolean keyboardVisible = false;
    private int keyboardHeight = 0;

    public KeyBoardRelativeLayout(Context context) {
        super(context);
    }

    public KeyBoardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardRelativeLayout(Context context, AttributeSet attrs,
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
        // Logged before the listener check, so every size change shows up, even the ones not
        // reported.
        Logger.log("keyboard:%s %s %s %s",w,h,oldw,oldh);
        if (sizeChangedListener != null) {
            // The first layout starts from zero width or height and is not taken as a keyboard
            // change.
            if (oldw == 0 || oldh == 0) {
                return;
            }
            // e.g. 1920 to 1200 reports visible with 720, and a growth back to 1920 reports hidden
            // with 720.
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
