/*
 * Image view that draws a bitmap through its own matrix and lets the user drag it with one finger
 * or pinch-zoom it with two. onTouchEvent saves the starting matrix on each down, builds a
 * candidate in tempMatrix on each move, and keeps the candidate only if checkLimit accepts it.
 * calcPoints maps the bitmap corners through the candidate into xs and ys for that check. The
 * bitmap is the launcher icon.
 */
package com.brametra.magic_star.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import com.brametra.magic_star.R;

public class ScaleView extends AppCompatImageView {
    public int mode = 0;// 0表示初始状态，1表示图片拖动状态，2表示图片放大状态
    /**
     * matrix is what onDraw uses, savedMatrix holds the state at the start of the gesture, and
     * tempMatrix is the candidate tested before it replaces matrix.
     */
    private Matrix matrix = new Matrix();
    private Matrix tempMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private float downX = 0f;
    private float downY = 0f;
    private Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    private PointF midPoint = new PointF();
    private float oldDist = 1f;
    /**
     * Mapped corners in the order origin, (width, 0), (0, height), (width, height). calcPoints
     * fills them.
     */
    private float[] xs = new float[4];
    private float[] ys = new float[4];
    private boolean limitResult = false;
    /**
     * checkLimit measures against the screen size, not the view size.
     */
    private int screenWidth;
    private int screenHeight;

    public ScaleView(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Every constructor reads the screen size.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        matrix = new Matrix();
    }
    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    protected void onDraw(Canvas canvas) {
        // Only the bitmap is drawn and super.onDraw is not called, so a drawable set through
        // ImageView methods does not appear.
        canvas.save();
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK removes the pointer-index bits, so the pointer down and up cases match for
        // any finger.
        int eventCode = event.getAction() & MotionEvent.ACTION_MASK;
        switch (eventCode) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                downX = event.getX();
                downY = event.getY();
                mode = 1;
                break;
            // ACTION_UP falls through to the pointer-up case, so lifting any finger ends the
            // gesture. After a pinch, the finger still down does not drag until it is pressed
            // again.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger restarts from the current matrix, so the zoom scales whatever
                // the drag already produced.
                savedMatrix.set(matrix);
                oldDist = spacing(event);
                mode = 2;
                midPoint(midPoint, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    tempMatrix.set(savedMatrix);
                    // The offset is measured from the down point and applied to savedMatrix, so
                    // each move replaces the previous translation instead of adding to it.
                    tempMatrix.postTranslate(event.getX() - downX, event.getY()
                            - downY);
                    // The new transform is kept only when checkLimit returns false; otherwise
                    // matrix keeps the last accepted state.
                    limitResult = checkLimit(tempMatrix);
                    if (!limitResult) {
                        matrix.set(tempMatrix);
                        invalidate();
                    }

                } else if (mode == 2) {
                    tempMatrix.set(savedMatrix);
                    float newDist = spacing(event);
                    // The scale is the ratio of current to initial finger spacing, applied around
                    // the initial midpoint. For example, spacing that grows from 100 to 150 px
                    // gives scale 1.5.
                    float scale = newDist / oldDist;

                    tempMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    limitResult = checkLimit(tempMatrix);
                    if (!limitResult) {
                        matrix.set(tempMatrix);
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    /**
     * 多点触摸时，计算任意两个触摸点的距离
     *
     * @param event MotionEvent 当前触摸事件
     * @return float
     */
    private float spacing(MotionEvent event) {
        // getX(1) throws IllegalArgumentException when no second pointer exists, and the distance
        // is then reported as 0.
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException ex) {
            Log.v("TAG", ex.getLocalizedMessage());
            return 0;
        }
    }

    /**
     * 触摸中点
     *
     * @param point PointF
     * @param event MotionEvent
     */
    private void midPoint(PointF point, MotionEvent event) {
        // If the second pointer is missing, point keeps its previous value.
        try {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        } catch (IllegalArgumentException ex) {
            Log.v("TAG", ex.getLocalizedMessage());
        }
    }

    /**
     * 控制放大的倍数，缩小的大小
     *
     * @param matrix Matrix
     * @return boolean
     */
    private boolean checkLimit(Matrix matrix) {
        // 计算图片四个角的坐标
        calcPoints(matrix);
        // 限制移动范围
        if ((xs[0] < screenWidth / 3 && xs[1] < screenWidth / 3 && xs[2] < screenWidth / 3 && xs[3] < screenWidth / 3)
                ||
                (xs[0] > 2 * screenWidth / 3 && xs[1] > 2 * screenWidth / 3
                        && xs[2] > 2 * screenWidth / 3
                        && xs[3] > 2 * screenWidth / 3) ||
                (ys[0] < screenHeight / 3 && ys[1] < screenHeight / 3
                        && ys[2] < screenHeight / 3 && ys[3] < screenHeight / 3)
                || (ys[0] > 2 * screenHeight / 3
                && ys[1] > 2 * screenHeight / 3 && ys[2] > 2 * screenHeight
                / 3 && ys[3] > 2 * screenHeight / 3)) {
            // A candidate is rejected when all four corners lie in the left, right, top or bottom
            // third of the screen. These thresholds use integer division: a 1080-wide screen gives
            // 360 and 720.
            return true;
        }
        // 控制范围
        /**
         *缩小的大小限制
         **/
        double distance = Math.sqrt((xs[0] - xs[1]) * (xs[0] - xs[1])
                + (ys[0] - ys[1]) * (ys[0] - ys[1]));
        // The length of the top edge, from corner 0 to corner 1, is the size test. On a 1080-wide
        // screen, an edge shorter than 360 px or longer than 3240 px is rejected.
        return distance < screenWidth / 3 || distance > screenWidth * 3;
    }

    /**
     * 起点坐标，宽度,高度,宽度加高度x，y点坐标
     *
     * @param matrix Matrix
     */
    private void calcPoints(Matrix matrix) {
        // x1*x+y1*y+z1
        // x2*x+y2*y+z2
        // x3*x+y3*y+z3
        // 矩阵乘法 二维数组，如果你要移动，缩放，旋转什么。空的都为0 .
        float[] values = new float[9];
        // Matrix.getValues stores scale x, skew x, translate x, skew y, scale y, translate y, then
        // the perspective entries. Only the affine part is used here: x' = v0*x + v1*y + v2 and y'
        // = v3*x + v4*y + v5.
        matrix.getValues(values);
        xs[0] = values[0] * 0 + values[1] * 0 + values[2];
        ys[0] = values[3] * 0 + values[4] * 0 + values[5];

        // For example, scale 2 with translation (10, 5) on a 48 px wide bitmap puts corner 1 at
        // (106, 5).
        xs[1] = values[0] * bitmap.getWidth() + values[1] * 0 + values[2];
        ys[1] = values[3] * bitmap.getWidth() + values[4] * 0 + values[5];

        xs[2] = values[0] * 0 + values[1] * bitmap.getHeight() + values[2];
        ys[2] = values[3] * 0 + values[4] * bitmap.getHeight() + values[5];

        xs[3] = values[0] * bitmap.getWidth() + values[1] * bitmap.getHeight()
                + values[2];
        ys[3] = values[3] * bitmap.getWidth() + values[4] * bitmap.getHeight()
                + values[5];
    }
}
