/*
 * Binds SearchFragment's views. The constructor finds each required view by id in source, stores
 * it in the target's field and routes clicks on cancleView and emptyView to onViewClicked. unbind
 * nulls those fields and click listeners, and it may run only once.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.MaxHeightRecyleView;
import com.brametra.magic_star.widgets.search.CusSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View cancleViewSource;

  private View emptyViewSource;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CusSearchView.class);
    view = Utils.findRequiredView(source, R.id.cancleView, "field 'cancleView' and method 'onViewClicked'");
    target.cancleView = Utils.castView(view, R.id.cancleView, "field 'cancleView'", TextView.class);
    cancleViewSource = view;
    // Debouncing keeps a quick burst of taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.searchLl, "field 'searchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = view;
    emptyViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.keyTecycleView = Utils.findRequiredViewAsType(source, R.id.keyTecycleView, "field 'keyTecycleView'", MaxHeightRecyleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.cancleView = null;
    target.searchLl = null;
    target.emptyView = null;
    target.recyleView = null;
    target.keyTecycleView = null;
    target.refreshLayout = null;

    // The saved click sources let their listeners be removed after the fields have been cleared.
    cancleViewSource.setOnClickListener(null);
    cancleViewSource = null;
    emptyViewSource.setOnClickListener(null);
    emptyViewSource = null;
  }
}
