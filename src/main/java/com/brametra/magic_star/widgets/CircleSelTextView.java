/*
 * A round text chip that switches between a selected and an unselected style on each tap and
 * reports the new state and its text to an optional listener.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.brametra.magic_star.R;
import com.brametra.magic_star.utils.display.DensityUtils;

public class CircleSelTextView extends SameTextView {
    /**
     * Kept in its own field, separate from the View selected state, so updateStyle reads only this
     * flag.
     */
    private boolean selected = false;
    private int borderDrawableRes = R.drawable.circle_red_border;
    private int selectedDrawableRes =R.drawable.circle_red;
    private int unselectedColorRes = R.color.color_ea4b67;
    private OnSelTextListener listener;
    private int padding ;

    public CircleSelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A padding of 21 dp is converted to pixels and applied on all four sides.
        padding = DensityUtils.dp2px(21.0F);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setEms(6);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
        // Applies the unselected style before any tap.
        updateStyle();

        //点击切换选中状态
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is flipped and restyled first, so the listener receives the new state.
                selected = !selected;
                updateStyle();
                if (listener != null) {
                    listener.onSelTextChanged(CircleSelTextView.this, selected, CircleSelTextView.this.getText().toString());
                }
            }
        });
    }

    public void setSelTextListener(OnSelTextListener listener) {
        this.listener = listener;
    }

    private void updateStyle() {
        if (selected) {
            setBackgroundResource(selectedDrawableRes);
            setTextColor(Color.WHITE);
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), borderDrawableRes));
            setTextColor(ContextCompat.getColor(getContext(), unselectedColorRes));
        }

    }

    public interface OnSelTextListener {
        /**
         * Receives the tapped view, its new state and its current text.
         */
        void onSelTextChanged(View item, boolean selected, String text);
    }
}
