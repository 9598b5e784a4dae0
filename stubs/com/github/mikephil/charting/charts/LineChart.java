// Stand-in for MPAndroidChart 3.0.x's LineChart (com.github.mikephil.charting, not served here): draws its
// LineData on a Canvas - grid background, axis labels and grid lines, borders, the lines (linear, stepped or
// cubic), circles and value texts, legend and description - and highlights the entry nearest a touch, showing
// the marker over it. Dragging, scaling and pinch-zoom are kept as settings but not implemented.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws one LineData on a Canvas in onDraw: it first gets the value ranges, then the label
 * positions, then the content rectangle from the label widths and offsets. Grid, axes, borders,
 * data lines clipped to that rectangle, values, highlight, legend and description follow in that
 * order. The range fields and the content rectangle set during drawing are what toPixelX and
 * toPixelY read, so touch lookup uses the last drawn layout. A touch highlights the entry nearest
 * in x, and the marker, if set, is drawn over it.
 */
public class LineChart extends Chart {

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    private boolean mTouchEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private float mExtraLeftOffset;
    private float mExtraRightOffset;
    private IMarker mMarker;
    private Highlight mHighlight;
    private Entry mHighlightEntry;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public LineData getLineData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        if (newValue < 0f) {
            newValue = 0f;
        }
        if (newValue >= 1f) {
            newValue = 0.999f;
        }
        mDragDecelerationFrictionCoef = newValue;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * @param offset extra space left of the content, in dp
     */
    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    /**
     * @param offset extra space right of the content, in dp
     */
    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            drawNoData(canvas);
            return;
        }
        calcRanges();
        float[] yLabels = computeLabels(mAxisLeft, mYMin, mYMax);
        float[] yLabelsRight = computeLabels(mAxisRight, mYMin, mYMax);
        float[] xLabels = computeLabels(mXAxis, mXMin, mXMax);
        calcContentRect(yLabels, yLabelsRight);
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(content, mFillPaint);
        }
        drawYAxis(canvas, mAxisLeft, yLabels, true);
        drawYAxis(canvas, mAxisRight, yLabelsRight, false);
        drawXAxis(canvas, xLabels);
        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(Color.BLACK);
            mLinePaint.setStrokeWidth(dp(1f));
            canvas.drawRect(content, mLinePaint);
        }

        int save = canvas.save();
        canvas.clipRect(content);
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, sets.get(i));
        }
        canvas.restoreToCount(save);
        for (int i = 0; i < sets.size(); i++) {
            drawValues(canvas, sets.get(i), i);
        }
        drawHighlight(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void drawNoData(Canvas canvas) {
        if (mNoDataText == null || mNoDataText.isEmpty()) {
            return;
        }
        mTextPaint.setColor(Color.rgb(247, 189, 51));
        mTextPaint.setTextSize(dp(12f));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
    }

    private void calcRanges() {
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        if (mXMax == mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        // Both y axes share this one range from all data sets, whereas MPAndroidChart gives each
        // YAxis its own range, built from the sets that depend on it.
        mYMin = mData.getYMin();
        mYMax = mData.getYMax();
        if (mYMax == mYMin) {
            mYMin -= 1f;
            mYMax += 1f;
        }
        // 10% space above and below, as the library's default spaceTop/spaceBottom
        float range = mYMax - mYMin;
        // The 10% margin is fixed here and the range comes from the data alone, while
        // MPAndroidChart takes spaceTop, spaceBottom and any axis minimum or maximum from the
        // YAxis.
        mYMin -= range * 0.1f;
        mYMax += range * 0.1f;
    }

    private void calcContentRect(float[] yLabels, float[] yLabelsRight) {
        float left = getPaddingLeft() + dp(mExtraLeftOffset);
        float right = getWidth() - getPaddingRight() - dp(mExtraRightOffset);
        float top = getPaddingTop() + dp(10f);
        float bottom = getHeight() - getPaddingBottom() - dp(5f);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft, yLabels) + dp(5f);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right -= maxLabelWidth(mAxisRight, yLabelsRight) + dp(5f);
        }
        if (mLegend.isEnabled()) {
            bottom -= dp(mLegend.getTextSize()) + dp(8f);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = dp(mXAxis.getTextSize()) + dp(5f);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom -= h;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        mViewPortHandler.getContentRect().set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private float toPixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXMin) / (mXMax - mXMin) * c.width();
    }

    private float toPixelY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYMin) / (mYMax - mYMin) * c.height();
    }

    /**
     * Label positions: exactly labelCount evenly spaced values when forced, otherwise multiples of a
     * 1/2/5 x 10^n step (at least the granularity, when one is set).
     */
    private static float[] computeLabels(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        float range = Math.abs(max - min);
        if (axis.isForceLabelsEnabled()) {
            float step = range / (count - 1);
            float[] labels = new float[count];
            for (int i = 0; i < count; i++) {
                labels[i] = min + i * step;
            }
            return labels;
        }
        double step = niceStep(range / count);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        if (step <= 0) {
            return new float[]{min};
        }
        long first = (long) Math.ceil(min / step);
        long last = (long) Math.floor(max / step);
        int n = (int) Math.max(0, last - first + 1);
        float[] labels = new float[n];
        for (int i = 0; i < n; i++) {
            labels[i] = (float) ((first + i) * step);
        }
        return labels;
    }

    private static double niceStep(double raw) {
        if (raw <= 0 || Double.isNaN(raw) || Double.isInfinite(raw)) {
            return 0;
        }
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / power;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return nice * power;
    }

    private String formatAxisValue(AxisBase axis, float[] labels, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        float step = labels.length > 1 ? Math.abs(labels[1] - labels[0]) : 1f;
        int digits = step <= 0 || step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    private float maxLabelWidth(AxisBase axis, float[] labels) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0;
        for (float v : labels) {
            max = Math.max(max, mTextPaint.measureText(formatAxisValue(axis, labels, v)));
        }
        return max;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f) / 2f);
        float textSize = dp(axis.getTextSize());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : labels) {
            float y = toPixelY(v);
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                canvas.drawLine(c.left, y, c.right, y, mLinePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? c.left - dp(5f) : c.right + dp(5f);
                canvas.drawText(formatAxisValue(axis, labels, v), x, y + textSize / 3f, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getAxisLineColor());
            mLinePaint.setStrokeWidth(dp(1f));
            float x = left ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, mLinePaint);
        }
    }

    private void drawXAxis(Canvas canvas, float[] labels) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED
                || pos == XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED
                || pos == XAxis.XAxisPosition.TOP_INSIDE;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f) / 2f);
        float textSize = dp(mXAxis.getTextSize());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : labels) {
            float x = toPixelX(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, c.top, x, c.bottom, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String text = formatAxisValue(mXAxis, labels, v);
                // keep the label inside the view
                float half = mTextPaint.measureText(text) / 2f;
                float tx = Math.max(half, Math.min(getWidth() - half, x));
                if (bottom) {
                    canvas.drawText(text, tx, c.bottom + dp(4f) + textSize, mTextPaint);
                }
                if (top) {
                    canvas.drawText(text, tx, c.top - dp(4f), mTextPaint);
                }
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            mLinePaint.setStrokeWidth(dp(1f));
            if (bottom) {
                canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mLinePaint);
            }
            if (top) {
                canvas.drawLine(c.left, c.top, c.right, c.top, mLinePaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getValues();
        int n = entries.size();
        if (n == 0) {
            return;
        }
        float[] px = new float[n];
        float[] py = new float[n];
        for (int i = 0; i < n; i++) {
            px[i] = toPixelX(entries.get(i).getX());
            py[i] = toPixelY(entries.get(i).getY());
        }
        mPath.reset();
        mPath.moveTo(px[0], py[0]);
        for (int j = 1; j < n; j++) {
            switch (set.getMode()) {
                case STEPPED:
                    mPath.lineTo(px[j], py[j - 1]);
                    mPath.lineTo(px[j], py[j]);
                    break;
                case CUBIC_BEZIER: {
                    // Catmull-Rom spline through the points, as bezier segments
                    int p0 = Math.max(j - 2, 0);
                    int p3 = Math.min(j + 1, n - 1);
                    // The control points use a fixed sixth of the spread between neighbours, while
                    // MPAndroidChart scales them by the set's cubic intensity, which defaults to
                    // 0.2.
                    mPath.cubicTo(px[j - 1] + (px[j] - px[p0]) / 6f, py[j - 1] + (py[j] - py[p0]) / 6f,
                            px[j] - (px[p3] - px[j - 1]) / 6f, py[j] - (py[p3] - py[j - 1]) / 6f,
                            px[j], py[j]);
                    break;
                }
                case HORIZONTAL_BEZIER: {
                    float midX = px[j - 1] + (px[j] - px[j - 1]) / 2f;
                    mPath.cubicTo(midX, py[j - 1], midX, py[j], px[j], py[j]);
                    break;
                }
                default:
                    mPath.lineTo(px[j], py[j]);
                    break;
            }
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        // The stroke here is always 1dp and no filled area is drawn, whereas MPAndroidChart uses
        // the set's line width and draws the fill when the set enables it.
        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setColor(set.getColor());
        canvas.drawPath(mPath, mLinePaint);

        if (set.isDrawCirclesEnabled()) {
            // Here the radius is fixed at 4dp, the white hole at 2dp, and the circles take the
            // line color, whereas MPAndroidChart reads the circle radius, hole radius, hole color
            // and circle colors from the set.
            float radius = dp(4f);
            for (int i = 0; i < n; i++) {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getColor());
                canvas.drawCircle(px[i], py[i], radius, mFillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mFillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px[i], py[i], dp(2f), mFillPaint);
                }
            }
        }
    }

    private void drawValues(Canvas canvas, LineDataSet set, int dataSetIndex) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        IValueFormatter formatter = set.getValueFormatter();
        // Without a formatter, values get one decimal here, while MPAndroidChart's default
        // formatter picks the number of decimals from the data's range.
        DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float lift = (set.isDrawCirclesEnabled() ? dp(4f) : 0f) + dp(4f);
        RectF c = mViewPortHandler.getContentRect();
        for (Entry e : set.getValues()) {
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (x < c.left || x > c.right || y < c.top || y > c.bottom) {
                continue;
            }
            String text = formatter != null
                    ? formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler)
                    : defaultFormat.format(e.getY());
            canvas.drawText(text, x, y - lift, mTextPaint);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlightEntry == null) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        float x = toPixelX(mHighlightEntry.getX());
        float y = toPixelY(mHighlightEntry.getY());
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f) / 2f);
        mLinePaint.setColor(Color.rgb(255, 187, 115));
        canvas.drawLine(x, c.top, x, c.bottom, mLinePaint);
        canvas.drawLine(c.left, y, c.right, y, mLinePaint);
        // The marker is drawn whenever one is set, while MPAndroidChart also needs drawMarkers to
        // be enabled.
        if (mMarker != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, x, y);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float textSize = dp(mLegend.getTextSize());
        float square = dp(8f);
        float x = mViewPortHandler.contentLeft();
        float baseline = getHeight() - getPaddingBottom() - dp(5f);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : mData.getDataSets()) {
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - square, x + square, baseline, mFillPaint);
            x += square + dp(3f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + dp(8f);
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(10f),
                getHeight() - getPaddingBottom() - dp(10f), mTextPaint);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getEntryCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch down highlights at once here, whereas MPAndroidChart highlights on a
                // single tap and clears the highlight when the highlighted entry is tapped again;
                // that clearing never happens here.
                highlightNearest(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mHighlightPerDragEnabled) {
                    highlightNearest(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void highlightNearest(float touchX) {
        Entry best = null;
        int bestSet = -1;
        float bestDist = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getValues()) {
                // Only the horizontal pixel distance counts here, so entries at the same x resolve
                // to the first one found, while MPAndroidChart's highlighter also weighs the
                // vertical distance.
                float d = Math.abs(toPixelX(e.getX()) - touchX);
                if (d < bestDist) {
                    bestDist = d;
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best != null && best != mHighlightEntry) {
            mHighlightEntry = best;
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            invalidate();
        }
    }
}
