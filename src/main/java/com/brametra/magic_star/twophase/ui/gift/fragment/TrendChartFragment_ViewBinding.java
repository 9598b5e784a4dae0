/*
 * Butter Knife view binding for TrendChartFragment. The constructor looks up three required views
 * in the source view by id and assigns them to the fragment's fields. unbind nulls those fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.github.mikephil.charting.charts.LineChart;

public class TrendChartFragment_ViewBinding implements Unbinder {
  private TrendChartFragment target;

  @UiThread
  public TrendChartFragment_ViewBinding(TrendChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
    // naming the field in the message.
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", LineChart.class);
    target.chartTitleTv = Utils.findRequiredViewAsType(source, R.id.chartTitleTv, "field 'chartTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendChartFragment target = this.target;
    // The target is cleared on the first call, which lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateTv = null;
    target.chartView = null;
    target.chartTitleTv = null;
  }
}
