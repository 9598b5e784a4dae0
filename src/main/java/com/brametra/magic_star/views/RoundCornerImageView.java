/*
 * Image view that clips its drawing to a rectangle whose four corner radii can differ, read from
 * XML attributes. initAttrs loads the radii, onLayout caches the size, and onDraw builds a path
 * with curved corners and clips the canvas to it before the image draws. Clipping is skipped when
 * the radii do not fit.
 */
package com.brametra.magic_star.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.brametra.magic_star.R;

/**
 * 可以设置四个角不同圆角的控件
 */

public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Serves both as the default for unset attributes and as the marker for "use radius", so a
     * corner set explicitly to 0 also takes radius.
     */
    private int defaultRadius = 0;// default radius
    // four corners radius
    private int radius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    private float viewWidth;
    private float viewHeight;


    /**
     * Because constructors chain to the three-argument one, initAttrs runs three times here and
     * twice in the two-argument constructor. Each run recomputes the same values.
     */
    public RoundCornerImageView(final Context context) {
        this(context, null);
        initAttrs(context, null);
    }

    public RoundCornerImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    public RoundCornerImageView(final Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Below API 18, hardware-accelerated canvases do not support clipPath, so these versions
        // use a software layer.
        if(Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundCornerImageView);
        // Styleable entries are read by index: 2 is the shared radius, and 1, 4, 3 and 0 feed
        // top-left, top-right, bottom-right and bottom-left.
        radius = typedArray.getDimensionPixelOffset(2,
                defaultRadius);
        topLeftRadius = typedArray.getDimensionPixelOffset(
                1, defaultRadius);
        topRightRadius = typedArray.getDimensionPixelOffset(
                4, defaultRadius);
        bottomRightRadius = typedArray.getDimensionPixelOffset(
                3, defaultRadius);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(
                0, defaultRadius);

        // For example, with radius 20 and only top-left set to 8, top-left stays 8 and the other
        // three corners become 20.
        if (defaultRadius == topLeftRadius) {
            topLeftRadius = radius;
        }
        if (defaultRadius == topRightRadius) {
            topRightRadius = radius;
        }
        if (defaultRadius == bottomRightRadius) {
            bottomRightRadius = radius;
        }
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }

        typedArray.recycle();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw reads these cached values. Both stay 0 until the first layout, so the view does
        // not clip before then.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // leftRadius adds the larger left corner to the larger right corner, giving the width the
        // corners need. topRadius gives the height they need.
        int leftRadius = Math.max(topLeftRadius, bottomLeftRadius)
                + Math.max(topRightRadius, bottomRightRadius);
        int topRadius = Math.max(topLeftRadius, topRightRadius)
                + Math.max(bottomLeftRadius, bottomRightRadius);
        // Width is tested with >= and height with >. With all radii 20, a 40 by 40 view passes the
        // width test but fails the height test, so nothing is clipped.
        if (viewWidth >= leftRadius && viewHeight > topRadius) {
            // The path runs clockwise from the end of the top-left curve. Each corner is a
            // quadratic curve whose control point is the rectangle's corner, so corners are
            // rounded curves rather than exact circular arcs.
            final Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius,
                    viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
