// Stand-in for TCHeartLayout (com.d.lib.ui.layout.heartlayout, not served here): each addFavor() adds a heart
// at the bottom centre that floats up along a random cubic bezier (the project's praise.BezierEvaluator),
// fading out, and is removed when it arrives.
package com.d.lib.ui.layout.heartlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.d.lib.ui.layout.praise.BezierEvaluators;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.Random;

public class TCHeartLayout extends RelativeLayout {

    private static final int[] HEART_COLORS = {
            Color.parseColor("#FF5A5F"), Color.parseColor("#FF7A40"), Color.parseColor("#FECF59"),
            Color.parseColor("#F78FB3"), Color.parseColor("#7ED6DF"), Color.parseColor("#A29BFE")};

    private final Random random = new Random();
    private int heartSize;

    public TCHeartLayout(Context context) {
        this(context, null);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heartSize = (int) (30 * getResources().getDisplayMetrics().density);
    }

    public void addFavor() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            // not laid out yet: nothing to float over
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(HEART_COLORS[random.nextInt(HEART_COLORS.length)]));
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);

        PointF start = new PointF((w - heartSize) / 2f, h - heartSize);
        PointF end = new PointF(random.nextInt(Math.max(1, w - heartSize)), 0);
        PointF c1 = new PointF(random.nextInt(Math.max(1, w)), h * 0.75f + random.nextInt(Math.max(1, h / 4)) - h / 8f);
        PointF c2 = new PointF(random.nextInt(Math.max(1, w)), h * 0.25f + random.nextInt(Math.max(1, h / 4)) - h / 8f);

        ValueAnimator animator = ValueAnimator.ofObject(BezierEvaluators.cubic(c1, c2), start, end);
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                heart.setX(p.x);
                heart.setY(p.y);
                float fraction = animation.getAnimatedFraction();
                heart.setAlpha(1f - fraction);
                float scale = fraction < 0.1f ? 0.4f + fraction * 6f : 1f;
                heart.setScaleX(scale);
                heart.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent = (ViewGroup) heart.getParent();
                if (parent != null) {
                    parent.removeView(heart);
                }
            }
        });
        animator.start();
    }

    /**
     * A filled heart shape of one colour.
     */
    private static class HeartDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            float w = bounds.width();
            float h = bounds.height();
            float l = bounds.left;
            float t = bounds.top;
            path.reset();
            path.moveTo(l + w / 2f, t + h * 0.3f);
            path.cubicTo(l + w * 0.15f, t - h * 0.1f, l - w * 0.25f, t + h * 0.45f, l + w / 2f, t + h * 0.95f);
            path.moveTo(l + w / 2f, t + h * 0.3f);
            path.cubicTo(l + w * 0.85f, t - h * 0.1f, l + w * 1.25f, t + h * 0.45f, l + w / 2f, t + h * 0.95f);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
