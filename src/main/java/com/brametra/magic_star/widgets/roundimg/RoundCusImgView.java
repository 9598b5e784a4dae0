package com.brametra.magic_star.widgets.roundimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view clipped to a rectangle with its own radius per corner. corners holds x/y radius
 * pairs in the order top-left, top-right, bottom-right, bottom-left (as Path.addRoundRect takes
 * them); all are 0 until a subclass or caller sets them.
 */
public class RoundCusImgView extends AppCompatImageView {
    protected float[] corners = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundCusImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, corners, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
