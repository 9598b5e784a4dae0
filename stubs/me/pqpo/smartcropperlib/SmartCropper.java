// Stand-in for SmartCropper (me.pqpo.smartcropperlib, not served here; the real one uses native OpenCV): finds
// the document's corners in a Bitmap from its Sobel edges - the edge pixels furthest towards each corner -
// and returns them as [left-top, right-top, right-bottom, left-bottom] in bitmap pixels.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

public class SmartCropper {

    private static final int SCAN_SIZE = 256;

    public static Point[] scan(Bitmap srcBmp) {
        if (srcBmp == null) {
            throw new IllegalArgumentException("srcBmp cannot be null");
        }
        int srcW = srcBmp.getWidth();
        int srcH = srcBmp.getHeight();
        float scale = Math.min(1f, SCAN_SIZE / (float) Math.max(srcW, srcH));
        int w = Math.max(3, Math.round(srcW * scale));
        int h = Math.max(3, Math.round(srcH * scale));
        Bitmap small = Bitmap.createScaledBitmap(srcBmp, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        if (small != srcBmp) {
            small.recycle();
        }

        float[] gray = new float[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            gray[i] = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
        }
        float[] mag = new float[w * h];
        double sum = 0;
        double sumSq = 0;
        int n = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                float gx = gray[i - w + 1] + 2 * gray[i + 1] + gray[i + w + 1]
                        - gray[i - w - 1] - 2 * gray[i - 1] - gray[i + w - 1];
                float gy = gray[i + w - 1] + 2 * gray[i + w] + gray[i + w + 1]
                        - gray[i - w - 1] - 2 * gray[i - w] - gray[i - w + 1];
                float m = (float) Math.sqrt(gx * gx + gy * gy);
                mag[i] = m;
                sum += m;
                sumSq += m * m;
                n++;
            }
        }
        double mean = sum / n;
        double std = Math.sqrt(Math.max(0, sumSq / n - mean * mean));
        double threshold = Math.max(40, mean + 2 * std);

        // extremes of x+y and x-y among the edge pixels
        int minSum = Integer.MAX_VALUE, maxSum = Integer.MIN_VALUE;
        int minDiff = Integer.MAX_VALUE, maxDiff = Integer.MIN_VALUE;
        Point lt = null, rb = null, lb = null, rt = null;
        // Each corner here is the single edge pixel with the smallest or largest x+y or x−y. The
        // library instead traces contours and fits one quadrilateral, so in this stub the four
        // points need not come from the same outline. A stray edge, such as text or background
        // clutter, can pull any corner away from the page.
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                if (mag[y * w + x] < threshold) {
                    continue;
                }
                int s = x + y;
                int d = x - y;
                if (s < minSum) {
                    minSum = s;
                    lt = new Point(x, y);
                }
                if (s > maxSum) {
                    maxSum = s;
                    rb = new Point(x, y);
                }
                if (d > maxDiff) {
                    maxDiff = d;
                    rt = new Point(x, y);
                }
                if (d < minDiff) {
                    minDiff = d;
                    lb = new Point(x, y);
                }
            }
        }
        if (lt == null) {
            // no edges at all: the whole image
            return new Point[]{new Point(0, 0), new Point(srcW, 0), new Point(srcW, srcH), new Point(0, srcH)};
        }
        return new Point[]{toSource(lt, scale, srcW, srcH), toSource(rt, scale, srcW, srcH),
                toSource(rb, scale, srcW, srcH), toSource(lb, scale, srcW, srcH)};
    }

    private static Point toSource(Point p, float scale, int srcW, int srcH) {
        return new Point(Math.min(srcW, Math.round(p.x / scale)), Math.min(srcH, Math.round(p.y / scale)));
    }
}
