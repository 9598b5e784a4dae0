/*
 * Draws a grey full ring with a 90-degree coloured arc over it and animates the arc by advancing
 * its start angle 6 degrees per frame, redrawing itself each frame while visible.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Payment progress: a ring with a turning arc, drawn in the middle of the view.
 */
public class CustomStatusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle = 0;

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring inside the view: in a 100x80 view with an
        // 8px stroke, size is 72 and the oval spans 14..86 by 4..76, so the stroke reaches exactly
        // 0..80 vertically.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * half;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#ea4b67"));
        canvas.drawArc(oval, startAngle, 90, false, paint);
        // At 6 degrees per frame the arc turns once every 60 frames.
        startAngle = (startAngle + 6) % 360;
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
