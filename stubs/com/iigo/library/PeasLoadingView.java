// Stand-in for PeasLoadingView (com.iigo.library, not served here): four coloured "peas" in a row that bounce up
// one after another while the animation runs.
package com.iigo.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class PeasLoadingView extends View {

    private static final int PEA_COUNT = 4;
    private static final int[] COLORS = {
            Color.parseColor("#FF7A40"), Color.parseColor("#FECF59"),
            Color.parseColor("#5BC0EB"), Color.parseColor("#9BC53D")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public PeasLoadingView(Context context) {
        this(context, null);
    }

    public PeasLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeasLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (60 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cell = w / (float) PEA_COUNT;
        float radius = Math.min(cell, h / 2f) * 0.3f;
        float bounce = h / 2f - radius;
        for (int i = 0; i < PEA_COUNT; i++) {
            // each pea lags the previous one by a quarter period
            float t = (phase - i / (float) PEA_COUNT + 1f) % 1f;
            float lift = animator != null && animator.isRunning() ? (float) Math.abs(Math.sin(Math.PI * t)) : 0f;
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            float cy = getPaddingTop() + h / 2f + bounce * (0.5f - lift);
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    public void start() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
