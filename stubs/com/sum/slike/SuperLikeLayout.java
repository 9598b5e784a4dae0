// Stand-in for SuperLikeLayout (com.sum.slike, not served here): a transparent overlay View; launch(x, y) bursts
// icons from the BitmapProvider out of that screen point under gravity and shows the combo count (digit
// bitmaps) and level image while the taps keep coming.
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SuperLikeLayout extends View {

    private static final long DURATION = 800;
    private static final long COMBO_INTERVAL = 1000;
    private static final int BURST_COUNT = 8;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final List<Particle> particles = new ArrayList<>();
    private BitmapProvider.Provider provider;
    private final int[] location = new int[2];

    private int comboCount;
    private long lastLaunch;
    private float comboX;
    private float comboY;

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProvider(BitmapProvider.Provider provider) {
        this.provider = provider;
    }

    /**
     * Starts one burst at the given point in screen coordinates.
     */
    public void launch(int x, int y) {
        if (provider == null) {
            return;
        }
        getLocationOnScreen(location);
        float lx = x - location[0];
        float ly = y - location[1];
        long now = SystemClock.uptimeMillis();
        comboCount = now - lastLaunch <= COMBO_INTERVAL ? comboCount + 1 : 1;
        lastLaunch = now;
        comboX = lx;
        comboY = ly;

        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < BURST_COUNT; i++) {
            Bitmap bitmap = provider.getRandomBitmap();
            if (bitmap == null) {
                continue;
            }
            // fan out upwards, between 20 and 160 degrees
            double angle = Math.toRadians(20 + random.nextInt(140));
            float speed = (150 + random.nextInt(150)) * density;
            Particle p = new Particle();
            p.bitmap = bitmap;
            p.x0 = lx;
            p.y0 = ly;
            p.vx = (float) (Math.cos(angle) * speed);
            p.vy = (float) (-Math.sin(angle) * speed);
            p.start = now;
            particles.add(p);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float gravity = 600 * getResources().getDisplayMetrics().density;
        Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            Particle p = it.next();
            float t = (now - p.start) / 1000f;
            if (now - p.start >= DURATION) {
                it.remove();
                continue;
            }
            float x = p.x0 + p.vx * t;
            float y = p.y0 + p.vy * t + 0.5f * gravity * t * t;
            paint.setAlpha((int) (255 * (1f - (now - p.start) / (float) DURATION)));
            canvas.drawBitmap(p.bitmap, x - p.bitmap.getWidth() / 2f, y - p.bitmap.getHeight() / 2f, paint);
        }
        boolean comboVisible = provider != null && comboCount > 0 && now - lastLaunch < DURATION;
        if (comboVisible) {
            drawCombo(canvas, (now - lastLaunch) / (float) DURATION);
        }
        if (!particles.isEmpty() || comboVisible) {
            postInvalidateOnAnimation();
        } else if (now - lastLaunch >= COMBO_INTERVAL) {
            comboCount = 0;
        }
    }

    private void drawCombo(Canvas canvas, float fraction) {
        String digits = String.valueOf(comboCount);
        List<Bitmap> numbers = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (int i = 0; i < digits.length(); i++) {
            Bitmap b = provider.getNumberBitmap(digits.charAt(i) - '0');
            if (b != null) {
                numbers.add(b);
                width += b.getWidth();
                height = Math.max(height, b.getHeight());
            }
        }
        Bitmap level = provider.getLevelBitmap((comboCount - 1) / 5);
        float rise = 40 * getResources().getDisplayMetrics().density * fraction;
        float top = comboY - 2 * height - rise;
        paint.setAlpha((int) (255 * (1f - fraction)));
        float x = comboX - width / 2f;
        for (Bitmap b : numbers) {
            canvas.drawBitmap(b, x, top, paint);
            x += b.getWidth();
        }
        if (level != null) {
            canvas.drawBitmap(level, comboX - level.getWidth() / 2f, top - level.getHeight(), paint);
        }
    }

    private static class Particle {
        Bitmap bitmap;
        float x0;
        float y0;
        float vx;
        float vy;
        long start;
    }
}
