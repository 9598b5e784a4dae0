/*
 * A SurfaceView that scrolls a wide bitmap sideways in a loop on a background thread.
 * surfaceCreated starts the thread. Each pass of run cuts a cellWidth-wide window from
 * sourceBitmap at offset and draws it, splitting the window into a front and a back piece when it
 * runs past the right edge. It then advances offset by step and sleeps 80 ms. surfaceDestroyed
 * clears running and joins the thread, and nothing is cut or drawn while totalWidth is 0.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * 走马灯效果实现
 */

public class MarqueImageView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    Bitmap sourceBitmap;
    Bitmap frontBitmap;
    Bitmap backBitmap;
    int totalWidth;
    int cellWidth;
    int height;
    int step;

    private Thread thread;
    private Canvas canvas;
    private SurfaceHolder holder;
    int offset=0;
    /**
     * Volatile because the UI thread clears it while the drawing thread reads it.
     */
    private volatile boolean running = true;

    public MarqueImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        // Puts the surface above the window, so it draws over the rest of the view tree.
        setZOrderOnTop(true);
    }

    private void drawFrame() {
        if (totalWidth == 0) {
            return;
        }

        // Pixels between offset and the source's right edge.
        int positiveOffset = totalWidth - offset;
        if (cellWidth <= positiveOffset) {//一次显示完成
            canvas.drawBitmap(frontBitmap, 0, 0, null);
        } else {
            // Wrapped case: the front piece sits at x 0 and the start of the source follows at x
            // positiveOffset; e.g. totalWidth 1000, cellWidth 300 and offset 800 give a 200-wide
            // front and a 100-wide back drawn at x 200.
            canvas.drawBitmap(frontBitmap, 0, 0, null);
            if (backBitmap != null) {
                canvas.drawBitmap(backBitmap, positiveOffset, 0, null);
            }
        }

        // Goes back to 0 instead of passing the end; e.g. totalWidth 1000, step 30 and offset 990
        // give 0.
        if (offset + step >= totalWidth) {
            offset = 0;
        } else {
            offset += step;
        }
    }


    private void updateClip() {
        if (totalWidth == 0) {
            return;
        }
        int positiveOffset = totalWidth - offset;

        if (cellWidth <= positiveOffset) {//一次显示完成
            // When the window does not wrap, only frontBitmap is replaced; drawFrame draws
            // backBitmap only in the wrapped case.
            frontBitmap = Bitmap.createBitmap(sourceBitmap, offset, 0, cellWidth, height);
        } else {
            frontBitmap = Bitmap.createBitmap(sourceBitmap, offset, 0, positiveOffset, height);
            backBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, cellWidth - positiveOffset, height);
        }
    }

    public void refreshCanvas() {
        // lockCanvas gives null when the surface is not ready; that frame is skipped and offset
        // does not advance.
        canvas = holder.lockCanvas();
        if (canvas != null) {
            drawFrame();
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void run() {
        while (running) {
            // Cuts for the offset drawFrame left on the previous pass, so the cut always comes
            // before the draw.
            updateClip();//不停的对画布中的内容作裁剪，否则无法叠加；
            refreshCanvas();
            try {
                // About 12 frames per second.
                Thread.sleep(80);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        setLayerType(View.LAYER_TYPE_NONE, null);
        // Ends the loop and waits for the thread to exit after its current frame.
        running = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
        }
    }

}
