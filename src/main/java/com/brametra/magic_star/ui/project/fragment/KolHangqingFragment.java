/*
 * Draws a price line chart for one project in a lazily loaded page, with three buttons that switch
 * its range. On first load the chart is styled, the buttons are wired and a range of 7 is
 * requested from the presenter. Results come back through updateChart, which restyles the chart
 * and draws the entries the presenter builds. An event bus message can also supply the project's
 * model; its coin info is stored and the chart is requested again. Every request uses the applyId
 * field, which initViews reads from the arguments.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.KolLineData;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.TokenInfo;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.project.presenter.KolHangqingPresenter;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.widgets.chartviews.ChartMarkView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class KolHangqingFragment extends AbsLazyFragment<KolHangqingPresenter> {
    @BindView(R.id.chartView)
    LineChart chartView;
    @BindView(R.id.oneTv)
    TextView oneTv;
    @BindView(R.id.twoTv)
    TextView twoTv;
    @BindView(R.id.threeTv)
    TextView threeTv;

    /**
     * Stays 0 when there are no arguments, and requests are then made with 0.
     */
    private int applyId = 0;

    /**
     * Set only from the event bus message; exposed through getTokenInfo and not read elsewhere in
     * this class.
     */
    private TokenInfo tokenInfo;
    private ProjModel projModel;

    public static KolHangqingFragment newInstance(int applyId) {
        final Bundle args = new Bundle();
        final KolHangqingFragment fragment = new KolHangqingFragment();
        args.putInt("EXTRA_PRJ_APPLYID", applyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        setupChart();
        // Passes null to the presenter's entry builder; if that yields an empty list, the chart
        // keeps the no-data text set in setupChart.
        showLineData(null);

        oneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button requests the same chart with a different span argument: 7, 30 or 90.
                presenter.loadLineData(applyId, 7);
            }
        });
        twoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadLineData(applyId, 30);
            }
        });
        threeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadLineData(applyId, 90);
            }
        });
        // onLazyLoad runs after the views are bound, so this request goes through; the three
        // buttons then replace it on demand.
        loadChart(applyId);
    }

    public void loadChart(int applyId) {
        setApplyId(applyId);
        // Before the chart view is bound, only the id is stored; onLazyLoad later makes the
        // request with it.
        if (chartView == null) {
            return;
        }
        //默认请求近7天的图表
        presenter.loadLineData(applyId, 7);
    }

    private void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
        // A new coin reloads the chart with the default range.
        loadChart(applyId);
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    @Override
    public void onFragmentInvisible() {

    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onFragmentVisible() {
        setApplyId(applyId);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        final Bundle args = getArguments();
        if (args != null) {
            applyId = args.getInt("EXTRA_PRJ_APPLYID", 0);
        }
    }

    /**
     * 接收eventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        switch (msg.code) {
            case 30:
                // The cast expects messages with this code to carry a ProjModel; other codes are
                // ignored.
                projModel = (ProjModel) msg.data;
                setTokenInfo(projModel.getCoin());
                break;
            default:
        }
    }

    private void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    private void setupChart() {
        chartView.setNoDataText(getString(R.string.no_data));
        chartView.getDescription().setEnabled(false);
        // Touch stays on so the marker appears on tap, while dragging and scaling are off, which
        // keeps the whole range in view.
        chartView.setTouchEnabled(true);
        chartView.setDragDecelerationFrictionCoef(0.9f);
        chartView.setDragEnabled(false);
        chartView.setScaleEnabled(false);
        chartView.setDrawGridBackground(false);
        chartView.setHighlightPerDragEnabled(true);
        chartView.setPinchZoom(true);
        chartView.setBackgroundColor(Color.WHITE);
        chartView.setDrawBorders(false);

        {
            // // Chart Style // //
            // create a custom MarkerView and specify the layout
            // to use for it
            ChartMarkView mv = new ChartMarkView(context, R.layout.item_chart_marker);
            mv.setChartView(chartView); // For bounds control
            chartView.setMarker(mv); // Set the marker to the chartView
        }

        // // X-Axis Style // //
        chartView.getLegend().setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Forcing three labels spaces them evenly from the first to the last value rather than at
        // rounded steps.
        xAxis.setLabelCount(3, true);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // X values are seconds from KolLineData.TIME_ORIGIN, made epoch seconds and then
                // multiplied by 1000 for Date's milliseconds.
                return DateFormatUtils.formatSmart(new Date((KolLineData.TIME_ORIGIN + (long) value) * 1000));
            }
        });

        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.color_666666));
        leftAxis.setLabelCount(3, true);
        leftAxis.setDrawAxisLine(false);
        //不显示右侧外围
        YAxis rightAxis = chartView.getAxisRight();
        // Only the left axis shows values; the right one is hidden.
        rightAxis.setEnabled(false);
    }

    private void showLineData(List<KolLineData> datas) {
        List<Entry> chartList = presenter.buildEntries(datas);
        // An empty entry list leaves whatever the chart already shows.
        if (chartList.size() == 0) {
            return;
        }
        LineDataSet set1 = new LineDataSet(chartList, "");
        set1.setLabel("￥");
        set1.setValueTextColor(Color.RED);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setFillColor(ContextCompat.getColor(context, R.color.color_fall));
        set1.setColor(ContextCompat.getColor(context, R.color.color_fall));
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawCircleHole(false);
        // Point values are turned off above, so this text size and the formatter below take effect
        // only if value drawing is enabled.
        set1.setValueTextSize(9f);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Casts to int, so a value of 3.75 is drawn as 3.
                return String.valueOf((int) value);
            }
        });
        // create a data object with the datasets
        LineData data = new LineData(set1);
        chartView.setData(data);
        // Recomputes the data bounds before invalidate redraws the view.
        chartView.getLineData().notifyDataChanged();
        // let the chartView know it's data has changed
        chartView.invalidate();
    }

    public void updateChart(List<KolLineData> datas) {
        // Styling is applied again on each update so the chart is fully configured before the new
        // data is set.
        setupChart();
        showLineData(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_hangqing;
    }
}
