/*
 * Clips an image view's drawing to a rounded rectangle that covers the whole view. The rectangle
 * path is rebuilt on every draw from the current width, height and corner radius, so a size change
 * or a setRadius call shows up on the next draw. All constructors chain to the three-argument one,
 * which creates the reusable path and an anti-aliasing draw filter.
 */
package com.brametra.magic_star.widgets.roundimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundImgView extends AppCompatImageView {

    /**
     * Corner radius in pixels, used as both the x and y radius; it is read only in onDraw.
     */
    private int radius = 5;
    private Path path;
    private PaintFlagsDrawFilter drawFilter;

    public RoundImgView(Context context) {
        this(context, null);
    }

    public RoundImgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Flags in the second argument are added to every paint drawn on the canvas and none are
        // cleared (first argument 0), smoothing the clipped edge and scaled bitmaps.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * 设置圆角
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.setDrawFilter(drawFilter); // 抗锯齿
        // Saving before the clip and restoring after the image draws keeps the clip from reaching
        // anything drawn later on the same canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }

}
