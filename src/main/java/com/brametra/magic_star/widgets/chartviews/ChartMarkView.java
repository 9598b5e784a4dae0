package com.brametra.magic_star.widgets.chartviews;

import android.content.Context;
import android.widget.TextView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.model.KolLineData;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Date;

/**
 * Marker shown over the touched point of a price line: the price and its time. Entry x values are
 * seconds from KolLineData.TIME_ORIGIN and y values are prices, as the trend charts build them. The layout must hold
 * priceTv and timeTv.
 */
public class ChartMarkView extends MarkerView {

    private TextView priceTv;
    private TextView timeTv;

    public ChartMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
        priceTv = findViewById(R.id.priceTv);
        timeTv = findViewById(R.id.timeTv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        priceTv.setText("￥" + e.getY());
        timeTv.setText(DateFormatUtils.formatSmart(new Date((KolLineData.TIME_ORIGIN + (long) e.getX()) * 1000)));
        super.refreshContent(e, highlight);
    }

    /**
     * Centres the marker horizontally over the point and puts it just above.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
