/*
 * Connects NewSearchFragment's annotated fields to views found by id in the inflated layout. It
 * routes clicks on the clear icon, the search button and the back area to the fragment's
 * onClickListener. Each lookup throws if the view is missing or has the wrong type, and the
 * exception message names the field. The three clickable views are kept so that unbind can detach
 * their listeners. unbind nulls every bound field and may run only once.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.ui.publicUI.Search.flowtaglayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewSearchFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private NewSearchFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next two
   * fields.
   */
  private View imageSearchEmptyView;

  private View goToSearchView;

  private View searchImageBackView;

  @UiThread
  public NewSearchFragment_ViewBinding(final NewSearchFragment target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    View view;
    // The description string is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.image_search_empty, "field 'image_search_empty' and method 'onClickListener'");
    target.image_search_empty = Utils.castView(view, R.id.image_search_empty, "field 'image_search_empty'", ImageView.class);
    imageSearchEmptyView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks, so a quick double
    // tap reaches onClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goTo_search, "field 'goTo_search' and method 'onClickListener'");
    target.goTo_search = Utils.castView(view, R.id.goTo_search, "field 'goTo_search'", TextView.class);
    goToSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_image_back, "field 'search_image_back' and method 'onClickListener'");
    target.search_image_back = Utils.castView(view, R.id.search_image_back, "field 'search_image_back'", LinearLayout.class);
    searchImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ry_vagueContent, "field 'mRecyclerView'", RecyclerView.class);
    target.lineHis = Utils.findRequiredViewAsType(source, R.id.lineHis, "field 'lineHis'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.newFlowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_his_list, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchFragment target = this.target;
    // Guards against a second unbind, which would otherwise run with no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.mSmartRefreshLayout = null;
    target.edit_content = null;
    target.image_search_empty = null;
    target.goTo_search = null;
    target.search_image_back = null;
    target.mRecyclerView = null;
    target.lineHis = null;
    target.mFlowLayout = null;
    target.ivDelete = null;

    // The saved view references are used here because the target's own fields were cleared just
    // above.
    imageSearchEmptyView.setOnClickListener(null);
    imageSearchEmptyView = null;
    goToSearchView.setOnClickListener(null);
    goToSearchView = null;
    searchImageBackView.setOnClickListener(null);
    searchImageBackView = null;
  }
}
