/*
 * Shows one paged list of orders in a pull-to-refresh list whose first load waits until the base
 * fragment calls onLazyLoad. Each request goes through OrderPagePresenter.loadOrders. Rows come
 * back through onOrdersLoaded. onLoadFinished runs when a request finishes or cannot start: it
 * stops the refresh or load-more animation, steps the page counter back after an empty load-more,
 * and shows or hides an empty-view footer. The page and pageLoaded fields are shared by the pull
 * listeners and these callbacks. An event-bus subscriber copies a changed order's status into the
 * matching row.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.OrderDetailModer;
import com.brametra.magic_star.model.OrderListDataModel;
import com.brametra.magic_star.model.OrderModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.kolrecords.adapter.OrderListAdapter;
import com.brametra.magic_star.widgets.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPageFragment extends AbsLazyFragment<OrderPagePresenter> {

    @BindView(R.id.order_refresh)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.order_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;

    /**
     * Read from the arguments in onLazyLoad. ORDER_TYPE_1 sends type code 10 and ORDER_TYPE_2
     * sends 20; any other value makes the load, refresh and load-more paths send no request.
     */
    private int orderType;
    private OrderListAdapter adapter;
    /**
     * 1-based number of the last page requested. onRefresh resets it to 1, onLoadMore increments
     * it before requesting, and onLoadFinished steps it back when a load-more added no rows.
     */
    private int page = 1;
    /**
     * True only after the current load-more response appended rows; onLoadFinished reads it to
     * decide whether to keep the advanced page number.
     */
    private boolean pageLoaded;
    /**
     * Initial list handed to the adapter; every later read goes through adapter.getData().
     */
    private List<OrderModel> orderList = new ArrayList<>();
    /**
     * Built in initViews with no parent and shown by adding it as an adapter footer, so
     * getParent() tells whether it is currently on screen.
     */
    protected EmptyView emptyView;

    /**
     * The type is stored in the arguments and only read back in onLazyLoad, when the first request
     * is made.
     */
    public static OrderPageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", type);
        OrderPageFragment frag = new OrderPageFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_page;
    }


    @Override
    protected void initViews() {
        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);
        Glide.with(context).load(R.mipmap.footer_gif).into(image_foot_gif);
        mRefreshLayout.setHeaderHeight(90.0F);
        mRefreshLayout.setFooterHeight(50.0F);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderListAdapter(R.layout.item_order_list, orderList);
        mRecyclerView.setAdapter(adapter);
        // Not attached yet; setEmptyViewVisible adds it as a footer when a finished load leaves no
        // rows.
        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onLazyLoad() {
        // orderType is read here, just before the first request, so it is set before any load
        // call. The pull listeners are registered afterwards and use the same value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderType = arguments.getInt("orderType");
        }
        // Only this first load passes true and shows the dialog; refresh and load-more pass false.
        // Status "all" is sent in every case.
        if (orderType == OrderTypes.ORDER_TYPE_1) {
            presenter.loadOrders(10, "all", page, true);
        } else if (orderType == OrderTypes.ORDER_TYPE_2) {
            presenter.loadOrders(20, "all", page, true);
        }
        initListeners();
    }

    @Override
    public void onFragmentInvisible() {

    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageLoaded is cleared before the page advances so onLoadFinished can tell
                // whether this page added anything. For example, page goes from 2 to 3; if the
                // response is empty, pageLoaded stays false and page returns to 2.
                pageLoaded = false;
                page++;
                if (orderType == OrderTypes.ORDER_TYPE_1) {
                    presenter.loadOrders(10, "all", page, false);
                } else if (orderType == OrderTypes.ORDER_TYPE_2) {
                    presenter.loadOrders(20, "all", page, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes onOrdersLoaded replace the rows instead of appending them.
                page = 1;
                if (orderType == OrderTypes.ORDER_TYPE_1) {
                    presenter.loadOrders(10, "all", page, false);
                } else if (orderType == OrderTypes.ORDER_TYPE_2) {
                    presenter.loadOrders(20, "all", page, false);
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the clicked row's trade number through the parent
                // fragment. The cast throws ClassCastException unless the parent is an
                // AbsFragment.
                OrderDetailFragment detailFragment = OrderDetailFragment.newInstance(((OrderModel) adapter.getData().get(position)).getTrade_no());
                ((AbsFragment) getParentFragment()).start(detailFragment);
            }
        });
    }

    /**
     * On page 1 the response always replaces the rows, even when it is empty. On later pages a
     * null or empty list changes nothing.
     */
    public void onOrdersLoaded(final OrderListDataModel orderListDataModel) {
        List<OrderModel> list = orderListDataModel.getList();
        if (page == 1) {
            adapter.setNewData(list != null ? list : new ArrayList<OrderModel>());
        } else if (list != null && list.size() > 0) {
            // Marks that this load-more brought rows, so onLoadFinished keeps the incremented
            // page.
            pageLoaded = true;
            adapter.addData(list);
        }
    }

    public void onLoadFinished() {
        // The field is null once the views are unbound, so a late presenter callback does nothing
        // here.
        if (mRefreshLayout == null) {
            return;
        }
        // Each state is checked on its own, so only the animation that is running gets finished.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            // A load-more that appended nothing, because it failed or came back empty, undoes its
            // increment. For example, requesting page 3 with no result sets page back to 2, so the
            // next pull asks for page 3 again.
            if (!pageLoaded && page > 1) {
                page--;
            }
            mRefreshLayout.finishLoadMore();
        }
        // Emptiness is judged from the adapter's rows after every load. For example, a refresh
        // whose page 1 is empty shows the footer.
        if (adapter.getData().size() > 0) {
            setEmptyViewVisible(false);
        } else {
            setEmptyViewVisible(true);
        }
    }

    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            // The parent checks add the footer at most once and call setupRefresh only when
            // visibility actually changes.
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
                // setupRefresh gets false while the empty view is shown and true once it is
                // removed.
                setupRefresh(mRefreshLayout, false);
            }
        } else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
                setupRefresh(mRefreshLayout, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        // event 42 carries an updated order whose status is copied into the list
        if (msgEvent.code == 42) {
            OrderDetailModer orderDetailModer = (OrderDetailModer) msgEvent.data;
            // Rows are matched by trade number and only the first match is updated. If no row
            // matches, index stays -1 and nothing is redrawn.
            int size = adapter.getData().size();
            int index = -1;
            for (int i = 0; i < size; i++) {
                if (((OrderModel) adapter.getData().get(i)).getTrade_no().equals(orderDetailModer.getTrade_no())
                        ) {
                    ((OrderModel) adapter.getData().get(i)).setStatus(orderDetailModer.getStatus());
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                // Only the changed row is redrawn.
                adapter.notifyItemChanged(index);
            }
        }
    }

}
