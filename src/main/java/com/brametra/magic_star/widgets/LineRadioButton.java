/*
 * A radio button that draws a 2dp line along its bottom edge while checked. The line's color comes
 * from a color resource, R.color.color_e76d42 unless setLineColorRes changes it.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.brametra.magic_star.R;
import com.brametra.magic_star.utils.display.DensityUtils;

/**
 * 带横线的底部RadioButton
 */

public class LineRadioButton extends AppCompatRadioButton {
    /**
     * Stores a resource id, not a color; ContextCompat resolves it into the paint when it is set.
     */
    private int lineColorRes = R.color.color_e76d42;
    private Paint linePaint;
    private Context context;

    public LineRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtils.dp2px(2.0F));
        linePaint.setColor(ContextCompat.getColor(context, lineColorRes));
    }

    /**
     * Only the paint changes here; the new color shows on the next draw.
     */
    public void setLineColorRes(int lineColorRes) {
        this.lineColorRes = lineColorRes;
        linePaint.setColor(ContextCompat.getColor(context, lineColorRes));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {//选中时画线；
            // The stroke is centered on y equal to the measured height, so the half of it above
            // that edge falls inside the view.
            canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), linePaint);
        }
    }
}
