/*
 * Shows a price trend line chart for one coin, with a title giving the coin name and its percent
 * change. initViews reads the coin id from the arguments, styles the chart, then asks the
 * presenter for trend data with the id and 120. setChartData turns a list of KolLineData into the
 * plotted line. Events with code 56 on the main-thread event bus carry a Fame. The Fame updates
 * both the title and the stored price that registerTransitionListener returns.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.KolLineData;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.ui.gift.presenter.TrendChartPresenter;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.widgets.chartviews.ChartMarkView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendChartFragment extends AbsFragment<TrendChartPresenter> {

    /**
     * Empty until the first Fame arrives. It holds the latest coin price string.
     */
    private String price ="";
    @BindView(R.id.rateTv)
    TextView rateTv;
    @BindView(R.id.chartView)
    LineChart chartView;
    @BindView(R.id.chartTitleTv)
    TextView chartTitleTv;
    /**
     * Kept in sync with the "coinId" entry of the arguments bundle through setCoinId, and read
     * back from it in initViews.
     */
    private int coinId;

    /**
     * The empty bundle makes getArguments() non-null, so setCoinId can store the id into it.
     */
    public static TrendChartFragment newInstance() {
        Bundle bundle = new Bundle();
        TrendChartFragment fragment = new TrendChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // The current field is the default, so a missing key leaves coinId unchanged.
            coinId = getArguments().getInt("coinId", coinId);
        }
        // The chart is styled before the data request, so the data is drawn onto a configured
        // chart.
        unregisterTransitionListener();
        presenter.loadTrendData(coinId,120);
    }

    /**
     * Runs on the main thread. Only code 56 is handled, and its data is cast to Fame, so a payload
     * of another type would throw ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 56:
                Fame fame = (Fame) event.data;
                showFame(fame);
                break;
        }
    }

    /**
     * Opts this fragment in to event bus delivery, which onMessageEvent depends on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // Writes the current coinId back into the arguments bundle.
        setCoinId(coinId);
    }

    @SuppressLint("StringFormatInvalid")
    public void showFame(Fame fame) {
        if (fame==null){
            return;
        }
        // The price is stored before the view check, so registerTransitionListener returns the
        // latest price even when the title view is gone.
        price =fame.getCoin().getPrice();
        if (chartTitleTv != null && fame != null) {
            chartTitleTv.setText(getString(R.string.trend_chart_title, fame.getCoin().getCname()));
            // A positive change is shown in green; zero or negative is shown in red. For example,
            // a change of -2.3 appends "-2.3%" (as formatted by NumberUtils) in red after the
            // title.
            if (fame.getCoin().getChange() > 0) {
                chartTitleTv.setText(Html.fromHtml(getString(R.string.trend_chart_title, fame.getCoin().getCname())+
                        "<font color= '#07b950'>" + NumberUtils.formatNumber(fame.getCoin().getChange()) + "%</font>"));
            } else {
                chartTitleTv.setText(Html.fromHtml(getString(R.string.trend_chart_title, fame.getCoin().getCname())+
                        "<font color= '#f55c33'>" + NumberUtils.formatNumber(fame.getCoin().getChange()) + "%</font>"));
            }
        }
    }

    /**
     * With no arguments bundle, only the field is updated.
     */
    public void setCoinId(int coinId) {
        this.coinId = coinId;
        if (getArguments() != null) {
            getArguments().putInt("coinId", coinId);
        }
    }

    /**
     * Returns the last price from a Fame, or "" if none has arrived.
     */
    public String registerTransitionListener() {
        return price;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_trendchart;
    }

    /**
     * Styles the chart. Touch is on, but dragging and scaling are off. There is a white background
     * with a grid colour and borders, a hidden legend, and a marker view for highlighted points.
     * The x axis is at the bottom with time labels, and only the left y axis is shown.
     */
    private void unregisterTransitionListener() {

        chartView.setExtraLeftOffset(10);
        chartView.setExtraRightOffset(35);
        chartView.setNoDataText(getString(R.string.no_data));
        chartView.getDescription().setEnabled(false);
        chartView.setTouchEnabled(true);
        chartView.setDragDecelerationFrictionCoef(0.9f);
        chartView.setDragEnabled(false);
        chartView.setScaleEnabled(false);
        chartView.setDrawGridBackground(true);
        chartView.setHighlightPerDragEnabled(true);
        chartView.setPinchZoom(true);
        chartView.setEnabled(false);
        chartView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        chartView.setDrawBorders(true);
        chartView.setGridBackgroundColor(getResources().getColor(R.color.chartView_color));
        ChartMarkView mv = new ChartMarkView(context, R.layout.item_chart_marker);
        mv.setChartView(chartView); // For bounds control
        chartView.setMarker(mv); // Set the marker to the chart
        Legend legend = chartView.getLegend();
        legend.setEnabled(false);
        legend.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        XAxis x = chartView.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels at least one unit apart. setLabelCount(3, true) forces
        // exactly three evenly spaced labels.
        x.setGranularity(1f);
        x.setDrawAxisLine(true);
        x.setDrawGridLines(false);
        x.setDrawLabels(true);
        x.setLabelCount(3, true);
        x.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        x.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // X values are seconds from KolLineData.TIME_ORIGIN. The value is cast to long before
                // the multiply, so milliseconds are computed in long and fractional seconds are dropped.
                return DateFormatUtils.formatSmart(new Date((KolLineData.TIME_ORIGIN + (long) value) * 1000));
            }
        });
        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.color_666666));
        // Three forced y labels match the three x labels. The right axis is disabled below, so all
        // values read from the left.
        leftAxis.setLabelCount(3, true);
        leftAxis.setDrawAxisLine(false);
        YAxis rightAxis = chartView.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * The presenter converts the records to chart entries. An empty result returns early, leaving
     * the previous data or the no-data text on screen.
     */
    private void drawLineData(List<KolLineData> result) {
        List<Entry> values = ((TrendChartPresenter) presenter).toEntries(result);
        if (values.size() == 0) {
            return;
        }
        LineDataSet set1;
        set1 = new LineDataSet(values, "");
        // Label and value text settings have little effect, because the legend is hidden and
        // values are not drawn.
        set1.setLabel("￥");
        set1.setValueTextColor(Color.RED);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setFillColor(ContextCompat.getColor(context, R.color.color_fall));
        set1.setColor(ContextCompat.getColor(context, R.color.color_fall));
        // Cubic Bezier mode smooths the line between points. Circles and values are off, so only
        // the curve is drawn.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler v) {
                // Truncates toward zero, so a value of 12.9 would display as "12".
                return String.valueOf((int) value);
            }
        });
        // A new LineData replaces any earlier set. notifyDataChanged then invalidate recompute the
        // bounds and redraw.
        LineData data = new LineData(set1);
        chartView.setData(data);
        chartView.getLineData().notifyDataChanged();
        chartView.invalidate();
    }

    /**
     * Public entry point that draws the given trend records.
     */
    public void setChartData(List<KolLineData> model) {
        drawLineData(model);
    }
}
