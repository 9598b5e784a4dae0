/*
 * Connects a KolHangqingFragment to its layout. The constructor finds the LineChart and the three
 * range TextViews by id and stores them in the fragment's fields, and unbind sets all four back to
 * null.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.github.mikephil.charting.charts.LineChart;

public class KolHangqingFragment_ViewBinding implements Unbinder {
  private KolHangqingFragment target;

  @UiThread
  public KolHangqingFragment_ViewBinding(KolHangqingFragment target, View source) {
    this.target = target;

    // If an id is absent or a view has another type, the lookup throws while binding, before the
    // fragment uses any of these fields.
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", LineChart.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.oneTv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.twoTv, "field 'twoTv'", TextView.class);
    target.threeTv = Utils.findRequiredViewAsType(source, R.id.threeTv, "field 'threeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KolHangqingFragment target = this.target;
    // A binding can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartView = null;
    target.oneTv = null;
    target.twoTv = null;
    target.threeTv = null;
  }
}
