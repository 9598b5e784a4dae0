/*
 * Shows one type of order in a paged list, with pull-to-refresh and adapter-driven load-more,
 * inside a parent that must be an HcnyRecFragmet. The presenter fetches pages; showOrderList
 * merges them into the shared orders list, and onLoadFinished stops the refresh header. The page
 * field carries the paging state between those calls: a refresh resets it to 1, and each response
 * sets it to the server's page plus one. Type 20 lets a pending order be cancelled through a
 * confirm dialog. Any other type opens the confirm screen for the tapped order in the parent.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.model.HcnyOrder;
import com.brametra.magic_star.model.HcnyOrderList;
import com.brametra.magic_star.ui.wallet.adapter.HcnyGCListAdapter;
import com.brametra.magic_star.ui.wallet.presenter.HcnyGCListPresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class HcnyGCListFragmet extends AbsLazyFragment<HcnyGCListPresenter> {
  @BindView(R.id.recyleView)
  RecyclerView recyleView;
  @BindView(R.id.refreshLayout)
  SmoothRefreshLayout refreshLayout;

  /**
   * Created on the first cancel request and reused afterwards.
   */
  private CustomDialog dialog;

  private HcnyGCListAdapter adapter;
  /**
   * The same list instance is given to the adapter, so it is only cleared or appended to in place,
   * followed by a notify.
   */
  private List<HcnyOrder> orders = new ArrayList<>();

  private Capital capital;
  private HcnyOrder selectedOrder;

  /**
   * Used when no arguments or no EXTRA_TYPE are supplied; 20 switches item taps to cancelling.
   */
  private int orderType = 10;
  /**
   * Next page to request; 1 means the list is reloaded from the start and load-more is not yet
   * allowed.
   */
  private int page = 1;
  private EmptyView emptyView;

  public static HcnyGCListFragmet newInstance(int type) {
    Bundle args = new Bundle();
    HcnyGCListFragmet fragment = new HcnyGCListFragmet();
    fragment.setArguments(args);

    args.putInt("EXTRA_TYPE", type);
    return fragment;
  }

  @Override protected void initViews() {
    Bundle args = getArguments();
    if (args != null) {
      orderType = args.getInt("EXTRA_TYPE", 10);
    }
    // The cast throws if this fragment is hosted by any other parent.
    final HcnyRecFragmet parentFragment = (HcnyRecFragmet) getParentFragment();
    capital = parentFragment.getCapital();
    emptyView = new EmptyView(getContext(), null);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_depute_list;
  }

  /**
   * The views are wired here, on first lazy load, and autoRefresh at the end triggers the first
   * request through onRefreshing.
   */
  @Override public void onLazyLoad() {
    adapter = new HcnyGCListAdapter(R.layout.item_hcny_gc_list, orders);
    recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter.setItemType(orderType);
    recyleView.setAdapter(adapter);
    adapter.setEmptyView(emptyView);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HcnyOrder order = orders.get(position);
        // Orders of type 20 never open the confirm screen; tapping one that is not pending does
        // nothing.
        if (orderType == 20) {
          // only pending orders can be cancelled
          if (order.getStatus().contentEquals("待处理")) {
            showCancelDialog(order);
          }
          return;
        }

        HcnyConfirmFragment fragment = HcnyConfirmFragment.newInstance(order.initHcnyChargeOrder());
        final HcnyRecFragmet parentFragment = (HcnyRecFragmet) getParentFragment();
        parentFragment.start(fragment);
      }
    });

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Load-more is refused while a refresh is running, and while page is still 1 (before the
        // first page has arrived), so a load-more request cannot race a reload of page 1.
        if (refreshLayout.isRefreshing()) {
          adapter.loadMoreComplete();
          return;
        }

        if (page == 1) {
          adapter.loadMoreComplete();
          return;
        }

        presenter.loadOrderList(orderType, page);
      }
    }, recyleView);

    emptyView.setOnClickPrompt(new EmptyView.OnClickPromptListener() {
      @Override public void onClick2(View view) {
        if (refreshLayout.isRefreshing()) return;
        refreshLayout.autoRefresh();
      }
    });

    // The layout's own onLoadingMore is left empty; pages after the first are requested only
    // through the adapter's load-more listener.
    refreshLayout.setDisableLoadMore(false);
    refreshLayout.setDisablePerformLoadMore(true);
    final MyClassicHeader header = new MyClassicHeader(getContext());
    refreshLayout.setHeaderView(header);
    refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
      @Override public void onRefreshing() {
        // A refresh always restarts at page 1, so showOrderList will replace the rows instead of
        // appending.
        page = 1;
        presenter.loadOrderList(orderType, page);
      }

      @Override public void onLoadingMore() {
      }
    });
    refreshLayout.autoRefresh();
  }

  @Override public boolean isSwipeEnabled() {
    return false;
  }

  @Override public void onFragmentInvisible() {

  }

  @Override public void onFragmentVisible() {

  }

  public void showOrderList(HcnyOrderList datas) {
    // A null or empty list clears the rows on the first page and ends load-more; page stays as it was.
    if (datas.getLists() == null || datas.getLists().size() == 0) {
      if (page == 1) {
        orders.clear();
      }
      adapter.notifyDataSetChanged();
      adapter.loadMoreEnd(false);
      return;
    }

    if (page == 1) {
      orders.clear();
    }
    orders.addAll(datas.getLists());
    adapter.notifyDataSetChanged();

    // For example, a response with page "2" and lastpage 3 sets page to 3, and 3 > 3 is false, so
    // more can load. A response with page "3" sets page to 4, which ends load-more. A non-numeric
    // page string makes parseInt throw.
    page = Integer.parseInt(datas.getPage()) + 1;
    if (page > datas.getLastpage()) {
      adapter.loadMoreEnd(false);
    } else {
      adapter.loadMoreComplete();
    }
  }

  /**
   * Ends the pull-to-refresh state; without it the header would keep spinning after a load.
   */
  public void onLoadFinished() {
    refreshLayout.refreshComplete();
  }

  /**
   * Only the local row's status text is changed; the list is not reloaded.
   */
  public void onCancelSucceeded() {
    showToast(getString(R.string.cancle_succ));
    if (selectedOrder != null) {
      selectedOrder.setStatus(getString(R.string.clready_cancle));
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * The dialog and its confirm listener are built once, so the order travels in the dialog's
   * Message on every call. This makes the confirm button act on the latest order passed in, not
   * the one that was current when the dialog was first built.
   */
  public void showCancelDialog(HcnyOrder obj) {
    if (dialog == null) {
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_prompt, null);
      TextView v = view.findViewById(R.id.content);
      v.setText(getString(R.string.confirm_canle_bill));
      dialog = new CustomDialog.Builder().setContext(context)
          .setTheme(R.style.framedialog)
          .setCancelable(true)
          .setContentView2(view)
          .setViewClickListener(R.id.cancle, new View.OnClickListener() {
            @Override public void onClick(View v) {
              dialog.dismiss();
            }
          })
          .setViewClickListener(R.id.confim, new View.OnClickListener() {
            @Override public void onClick(View v) {
              dialog.dismiss();
              // the order is carried by the dialog's message
              HcnyOrder obj = (HcnyOrder) dialog.getMessage().obj;
              selectedOrder = obj;
              presenter.cancelOrder(obj.getId());
            }
          })
          .create();
    }
    Message msg = Message.obtain();
    msg.obj = obj;
    dialog.setMessage(msg);
    dialog.show();
  }
}
