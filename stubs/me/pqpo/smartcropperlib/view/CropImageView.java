// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib, not served here): an ImageView showing the
// bitmap to crop with the crop quadrilateral drawn over it; its four corners can be dragged.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float[] values = new float[9];
    private Point[] cropPoints;
    private Point dragging;
    private float density;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.parseColor("#00FFFF"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        pointPaint.setColor(Color.parseColor("#00FFFF"));
        pointPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.argb(86, 0, 0, 0));
        maskPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * This stub sets the crop to the whole bitmap, unlike the library's setImageToCrop, which runs
     * SmartCropper.scan on the bitmap to place the four corners on the document it finds.
     */
    public void setImageToCrop(Bitmap bmp) {
        setImageBitmap(bmp);
        if (bmp != null) {
            setCropPoints(new Point[]{new Point(0, 0), new Point(bmp.getWidth(), 0),
                    new Point(bmp.getWidth(), bmp.getHeight()), new Point(0, bmp.getHeight())});
        }
    }

    public void setCropPoints(Point[] cropPoints) {
        if (cropPoints == null || cropPoints.length != 4) {
            return;
        }
        this.cropPoints = cropPoints;
        invalidate();
    }

    private float viewX(Point p) {
        getImageMatrix().getValues(values);
        return p.x * values[Matrix.MSCALE_X] + values[Matrix.MTRANS_X] + getPaddingLeft();
    }

    private float viewY(Point p) {
        getImageMatrix().getValues(values);
        return p.y * values[Matrix.MSCALE_Y] + values[Matrix.MTRANS_Y] + getPaddingTop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropPoints == null || getDrawable() == null) {
            return;
        }
        path.reset();
        path.moveTo(viewX(cropPoints[0]), viewY(cropPoints[0]));
        for (int i = 1; i < 4; i++) {
            path.lineTo(viewX(cropPoints[i]), viewY(cropPoints[i]));
        }
        path.close();
        canvas.save();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path);
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restore();
        canvas.drawPath(path, linePaint);
        for (Point p : cropPoints) {
            canvas.drawCircle(viewX(p), viewY(p), 8 * density, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropPoints == null || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = nearest(event.getX(), event.getY());
                return dragging != null || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    getImageMatrix().getValues(values);
                    int x = Math.round((event.getX() - getPaddingLeft() - values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X]);
                    int y = Math.round((event.getY() - getPaddingTop() - values[Matrix.MTRANS_Y]) / values[Matrix.MSCALE_Y]);
                    dragging.x = Math.max(0, Math.min(getDrawable().getIntrinsicWidth(), x));
                    dragging.y = Math.max(0, Math.min(getDrawable().getIntrinsicHeight(), y));
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    dragging = null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private Point nearest(float x, float y) {
        float touchRadius = 24 * density;
        for (Point p : cropPoints) {
            float dx = viewX(p) - x;
            float dy = viewY(p) - y;
            if (dx * dx + dy * dy <= touchRadius * touchRadius) {
                return p;
            }
        }
        return null;
    }
}
