/*
 * An image view that, after drawing its image, writes a string along a circle whose radius is half
 * the view's measured width, using the set color and text size. The setters only store values, so
 * a change shows on the next draw.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleTextImageView extends AppCompatImageView {
    private String content = "";
    private int textSize = 20;
    private int color = Color.RED;
    private Paint paint = new Paint();

    public CircleTextImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //创建一个圆形，以便沿着圆形区域画字
        Path circlePath = new Path();
        // The circle is centered in the view with radius half the measured width; these are
        // integer divisions, and the counterclockwise direction sets which way the text runs.
        circlePath.addCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, getMeasuredWidth() / 2, Path.Direction.CCW);
        paint.setColor(color);
        paint.setAntiAlias(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            paint.setLetterSpacing(1);
        }
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);
        // Text starts at 360 minus textSize along the path, for example 340 with the default 20.
        // The negative vertical offset moves it off the path by textSize plus 5 pixels.
        canvas.drawTextOnPath(content, circlePath, (360 - textSize), -textSize - 5, paint);
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getCotnent() {
        return content;
    }

    public void setCotnent(String str) {
        this.content = str;
    }
}
