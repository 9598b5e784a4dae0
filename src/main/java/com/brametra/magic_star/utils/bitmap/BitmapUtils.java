package com.brametra.magic_star.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Snapshots of views and vertical merging of two bitmaps, for the share images. Callers use
 * several names for the same two operations.
 */
public class BitmapUtils {

    /**
     * Draws the view at its current size onto a new bitmap; a view not laid out yet is measured
     * with unspecified specs first.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap fromView(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap getBitmapFromView(View view) {
        return viewToBitmap(view);
    }

    /**
     * top above bottom, as wide as the wider of the two; the sources are left as they are.
     */
    public static Bitmap mergeBitmapsVertically(Bitmap top, Bitmap bottom) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, (width - top.getWidth()) / 2f, 0, null);
        canvas.drawBitmap(bottom, (width - bottom.getWidth()) / 2f, top.getHeight(), null);
        return result;
    }

    public static Bitmap mergeBitmaps(Bitmap top, Bitmap bottom) {
        return mergeBitmapsVertically(top, bottom);
    }

    public static Bitmap mergeBitmap(Bitmap top, Bitmap bottom) {
        return mergeBitmapsVertically(top, bottom);
    }

    public static Bitmap combineBitmaps(Bitmap top, Bitmap bottom) {
        return mergeBitmapsVertically(top, bottom);
    }

    public static Bitmap combine(Bitmap top, Bitmap bottom) {
        return mergeBitmapsVertically(top, bottom);
    }
}
