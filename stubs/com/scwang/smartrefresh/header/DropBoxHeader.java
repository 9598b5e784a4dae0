// Stand-in for SmartRefreshHeader 1.1.x (not served here): a header drawing an open box whose lid opens as the
// content is pulled down and into which three shapes keep dropping while refreshing.
package com.scwang.smartrefresh.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class DropBoxHeader extends View implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mBackgroundColor = 0xff283645;
    private int mAccentColor = 0xff6ea9ff;
    private float mOpenPercent;
    private float mDropFraction;
    private ValueAnimator mDropAnimator;
    private int mHeaderHeight;

    public DropBoxHeader(Context context) {
        this(context, null);
    }

    public DropBoxHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mBackgroundColor = colors[0];
        }
        if (colors.length > 1) {
            mAccentColor = colors[1];
        }
        invalidate();
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mHeaderHeight = height;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mDropAnimator == null) {
            mOpenPercent = Math.min(1f, percent);
            invalidate();
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mOpenPercent = 1f;
        mDropAnimator = ValueAnimator.ofFloat(0f, 3f);
        mDropAnimator.setDuration(1500);
        mDropAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mDropAnimator.setInterpolator(new LinearInterpolator());
        mDropAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDropFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mDropAnimator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mDropAnimator != null) {
            mDropAnimator.cancel();
            mDropAnimator = null;
        }
        mDropFraction = 0f;
        invalidate();
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.None) {
            mOpenPercent = 0f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(mBackgroundColor);
        if (height <= 0) {
            return;
        }
        float boxSize = Math.min(mHeaderHeight > 0 ? mHeaderHeight : height, height) * 0.4f;
        float cx = width / 2f;
        float bottom = height - boxSize * 0.25f;
        float top = bottom - boxSize * 0.7f;
        float half = boxSize / 2f;
        // Box body.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(blend(mBackgroundColor, Color.WHITE, 0.35f));
        canvas.drawRect(cx - half, top, cx + half, bottom, mPaint);
        // Two lids rotating open around the top corners.
        float lid = half * 0.9f;
        double angle = Math.toRadians(150 * mOpenPercent);
        mPaint.setColor(blend(mBackgroundColor, Color.WHITE, 0.55f));
        drawLid(canvas, cx - half, top, -lid, angle);
        drawLid(canvas, cx + half, top, lid, angle);
        // Shapes falling into the box one after another while refreshing.
        if (mDropAnimator != null) {
            int index = (int) mDropFraction;
            float fall = mDropFraction - index;
            float size = boxSize * 0.22f;
            float y = fall * (bottom - size);
            mPaint.setColor(mAccentColor);
            if (index == 0) {
                canvas.drawCircle(cx, y + size / 2, size / 2, mPaint);
            } else if (index == 1) {
                canvas.drawRect(cx - size / 2, y, cx + size / 2, y + size, mPaint);
            } else {
                mPath.reset();
                mPath.moveTo(cx, y);
                mPath.lineTo(cx + size / 2, y + size);
                mPath.lineTo(cx - size / 2, y + size);
                mPath.close();
                canvas.drawPath(mPath, mPaint);
            }
        }
    }

    private void drawLid(Canvas canvas, float x, float y, float length, double angle) {
        float ex = (float) (x + length * Math.cos(angle));
        float ey = (float) (y - Math.abs(length) * Math.sin(angle));
        mPaint.setStrokeWidth(Math.abs(length) * 0.18f);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x, y, ex, ey, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private static int blend(int from, int to, float ratio) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.argb(Color.alpha(from), r, g, b);
    }
}
