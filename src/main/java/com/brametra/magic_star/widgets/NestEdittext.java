package com.brametra.magic_star.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A multi-line EditText inside a ScrollView: while the text itself can scroll, the parent is kept
 * from taking the drag.
 */
public class NestEdittext extends AppCompatEditText {

    public NestEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
            getParent().requestDisallowInterceptTouchEvent(canScroll);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }
}
