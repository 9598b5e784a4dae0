/*
 * Shows a paged, pull-to-refresh list of orders for one coin in one of two modes, chosen by the
 * pageType argument. With 1 it lists OrderModel rows through KolWeituoListAdapter, and tapping a
 * status-10 row opens a cancel confirmation. With any other value it lists KolOrderModel rows
 * through KolOrderDoneListAdapter. A refresh resets page to 1 and asks the presenter for that
 * page; load-more repeats the request with the current page. handleData routes each answer by
 * pageType, replacing rows for page 1, appending them for later pages and advancing page. A
 * MsgEvent with code 25 switches the coin and refreshes.
 */
package com.brametra.magic_star.ui.kolrecords.fragment;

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
import com.brametra.magic_star.model.KolCoinModel;
import com.brametra.magic_star.model.KolOrderData;
import com.brametra.magic_star.model.KolOrderModel;
import com.brametra.magic_star.model.OrderListDataModel;
import com.brametra.magic_star.model.OrderModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.kolrecords.adapter.KolOrderDoneListAdapter;
import com.brametra.magic_star.ui.kolrecords.adapter.KolWeituoListAdapter;
import com.brametra.magic_star.ui.kolrecords.presenter.KolWeituoListPresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class KolWeituoListFragmet extends AbsLazyFragment<KolWeituoListPresenter> {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;


    /**
     * Optional coin filter: it must be set through setCapital before initViews for its id to
     * become coinId; otherwise coinId starts at 0.
     */
    private Capital capital;

    private List<KolOrderModel> doneOrders = new ArrayList<>();
    private List<OrderModel> weituoOrders = new ArrayList<>();
    private KolOrderDoneListAdapter doneAdapter;
    private KolWeituoListAdapter weituoAdapter;
    /**
     * Sent with every presenter request and handed to the adapter when it is created. It is 10
     * unless EXTRA_TYPE overrides it.
     */
    private int type = 10;
    /**
     * In getAdapter, 1 selects open-order mode and every other value selects completed-order mode.
     * The load methods and handleData act only on 1 and 2.
     */
    private int pageType = 2;
    /**
     * Next page to request. While it is 1, the next accepted response replaces the list instead of
     * being appended to it.
     */
    private int page = 1;
    private final int pageSize = 10;
    private int coinId = 0;
    private EmptyView emptyView;

    private CustomDialog dialog;

    /**
     * setArguments keeps a reference to this Bundle, so the ints put into it afterwards still
     * reach getArguments in initViews.
     */
    public static KolWeituoListFragmet newInstance(int type, int pageType) {
        Bundle bundle = new Bundle();
        KolWeituoListFragmet fragment = new KolWeituoListFragmet();
        fragment.setArguments(bundle);
        bundle.putInt("EXTRA_TYPE", type);
        bundle.putInt("EXTRA_PAGE_TYPE", pageType);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("EXTRA_TYPE", 10);
            pageType = bundle.getInt("EXTRA_PAGE_TYPE", 2);
        }
        if (capital == null) {
            coinId = 0;
        } else {
            coinId = capital.getId();
        }

        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Code 25 carries a KolCoinModel. Its id becomes the new filter, and autoRefresh reloads
        // page 1 through the refresh listener.
        if (event.code == 25) {
            coinId = ((KolCoinModel) event.data).getId();
            refreshLayout.autoRefresh();

        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weituo_list;
    }

    @Override
    public void onLazyLoad() {
        getAdapter();
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(getAdapter());
        getAdapter().setEmptyView(emptyView);
        getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only open-order mode reacts to taps, and only for rows with status 10. The
                // position is passed along so the same row can be updated after the cancel
                // succeeds.
                if (pageType == 1) {
                    OrderModel model = (OrderModel) getAdapter().getData().get(position);
                    if (model.getStatus() == 10) {
                        showCancelDialog(model, position);
                    }
                }


            }
        });
        getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While refreshLayout.isRefreshing() is true, load-more is marked complete without sending a
                // request.
                if (refreshLayout.isRefreshing()) {
                    getAdapter().loadMoreComplete();
                    return;
                }
                loadMore();
            }
        }, recyleView);

        emptyView.setOnClickPrompt(new EmptyView.OnClickPromptListener() {
            @Override
            public void onClick2(View v) {
                // Tapping the empty view's prompt starts a reload only when no refresh is running.
                if (refreshLayout.isRefreshing()) {
                    return;
                }
                refreshLayout.autoRefresh();
            }
        });
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        // onRefreshing() reloads page 1, and onLoadingMore() does nothing.
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                unregisterTransitionListener();
            }

            @Override
            public void onLoadingMore() {
            }
        });

        // Starts the first page load as soon as the list and its listeners are set up.
        refreshLayout.autoRefresh();
    }

    /**
     * Creates the adapter lazily for the current pageType and gives it type only once, at
     * creation, so later changes to type do not reach an existing adapter. Each adapter wraps one
     * of the fragment's own lists, doneOrders or weituoOrders.
     */
    public BaseQuickAdapter getAdapter() {
        if (pageType != 1) {
            if (doneAdapter == null) {
                doneAdapter = new KolOrderDoneListAdapter(R.layout.item_kol_order_chengjiao, doneOrders);
                doneAdapter.setType(type);
            }
            return doneAdapter;
        } else {
            if (weituoAdapter == null) {
                weituoAdapter = new KolWeituoListAdapter(R.layout.item_kol_weituo, weituoOrders);
                weituoAdapter.setType(type);
            }
            return weituoAdapter;
        }
    }

    public void setCapital(Capital capital) {
        this.capital = capital;
    }

    /**
     * 下拉刷新的方法（也就是刷新第一页的数据）
     */
    public void unregisterTransitionListener() {
        // Resetting page to 1 makes the response handlers replace rows instead of appending them.
        // It also blocks loadMore until a page-1 answer has been handled.
        page = 1;
        switch (pageType) {
            case 1:
                presenter.loadOrderList(10, type, page, coinId);
                break;
            case 2:
                presenter.loadKolOrders(10, type, page, coinId);
                break;
        }
    }

    /**
     * 上拉加载更多的方法
     */
    public void loadMore() {
        // page is still 1 when no first page has been handled since the last refresh. Sending now
        // would request page 1 a second time, so the request is skipped.
        if (page == 1) return;
        switch (pageType) {
            case 1:
                presenter.loadOrderList(10, type, page, coinId);
                break;
            case 2:
                presenter.loadKolOrders(10, type, page, coinId);
                break;
        }
    }

    /**
     * The cast must match the mode: 1 expects OrderListDataModel and 2 expects KolOrderData; any
     * other pageType ignores the data.
     */
    public void handleData(Object data) {
        switch (pageType) {
            case 1:
                handleOrderList((OrderListDataModel) data);
                break;
            case 2:
                handleDoneData((KolOrderData) data);
                break;
        }
    }

    /**
     * 处理当前的委托和已完成的订单数据
     */
    public void handleOrderList(OrderListDataModel data) {
        // While a refresh waits for page 1, a later page that arrives first is dropped.
        if (page == 1 && data != null && data.getPage() != 1) {
            getAdapter().loadMoreComplete();
            return;
        }
        // A null or empty list clears all rows on page 1, and ends loading on a later page.
        if (data.getList() != null && data.getList().size() != 0) {
            if (page == 1) {
                getAdapter().getData().clear();
            }
            getAdapter().getData().addAll(data.getList());
            getAdapter().notifyDataSetChanged();
            // The next page comes from the response rather than a local counter. For example, page
            // 1 of lastPage 3 sets page to 2, so more can load; after page 3, page becomes 4,
            // which is greater than 3, and loadMoreEnd(false) stops further loading.
            page = data.getPage() + 1;
            if (page > data.getLastPage()) {
                getAdapter().loadMoreEnd(false);
            } else {
                getAdapter().loadMoreComplete();
            }

        } else if (page == 1) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
        } else {
            getAdapter().loadMoreEnd(false);
        }
    }

    /**
     * Same flow as handleOrderList, applied to KolOrderData: stale pages are dropped, page 1
     * replaces the rows, later pages append, and page advances from data.getPage().
     */
    public void handleDoneData(KolOrderData data) {
        // While a refresh waits for page 1, a later page that arrives first is dropped.
        if (page == 1 && data != null && data.getPage() != 1) {
            getAdapter().loadMoreComplete();
            return;
        }
        if (data.getList() != null && data.getList().size() != 0) {
            if (page == 1) {
                getAdapter().getData().clear();
            }
            getAdapter().getData().addAll(data.getList());
            getAdapter().notifyDataSetChanged();
            page = data.getPage() + 1;
            if (page > data.getLastPage()) {
                getAdapter().loadMoreEnd(false);
            } else {
                getAdapter().loadMoreComplete();
            }

        } else if (page == 1) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
        } else {
            getAdapter().loadMoreEnd(false);
        }
    }


    public void finishRefresh() {
        // refreshLayout is null before the views are bound and after unbind, so a late call does
        // nothing.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 撤销委托成功后处理记录
     */
    public void onCancelSuccess(String id, int pos) {
        showToast(getString(R.string.cancle_succ));
        // The bound check skips the update if the list has shrunk since the dialog opened.
        // Otherwise, status 50 makes KolWeituoListAdapter show order_close for the row.
        if (pos < getAdapter().getData().size()) {
            OrderModel order = ((OrderModel) getAdapter().getData().get(pos));
            order.setStatus(50);
            getAdapter().notifyItemChanged(pos);
        }
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInvisible() {

    }

    public void showCancelDialog(OrderModel order, int pos) {
        // The dialog is built once and reused. Its confirm handler reads the order and position
        // from the Message attached at the latest show, so it cancels the order passed to the most
        // recent call.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_prompt, null);
            TextView tx = (TextView) view.findViewById(R.id.content);
            tx.setText(getString(R.string.confirm_canle_bill));
            dialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setCancelable(true)
                    .setContentView2(view)
                    .setViewClickListener(R.id.cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.confim, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            OrderModel order = (OrderModel) dialog.getMessage().obj;
                            presenter.cancelOrder(order.getTrade_no(), dialog.getMessage().arg1);
                        }
                    })
                    .create();
        }
        // Message.obtain takes a pooled Message, used here only to carry the order in obj and its
        // position in arg1.
        Message msg = Message.obtain();
        msg.obj = order;
        msg.arg1 = pos;
        dialog.setMessage(msg);
        dialog.show();
    }


}
