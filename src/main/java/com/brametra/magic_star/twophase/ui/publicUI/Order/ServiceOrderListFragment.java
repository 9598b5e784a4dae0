/*
 * Shows a paged list of service orders with pull-to-refresh and load-more, and opens an order's
 * detail when it is tapped. On the first lazy load it asks the presenter for the first page with a
 * dialog, then installs the refresh and click listeners. The presenter calls showOrders on success
 * and finishRefreshing when a request ends. requestPage and pageIndex are shared between the
 * listeners and showOrders, so a page counts as loaded only once its data arrives. After each
 * request the empty-view footer is toggled, and the refresh settings change with it.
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
import com.brametra.magic_star.twophase.model.ServiceListModel;
import com.brametra.magic_star.twophase.model.ServiceOrderModel;
import com.brametra.magic_star.widgets.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of service orders. Pages count from 1, and pageIndex holds the last page loaded.
 */
public class ServiceOrderListFragment extends AbsLazyFragment<ServiceOrderListPresenter> {

    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;

    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;

    @BindView(R.id.order_refresh)
    protected SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.order_recycler)
    RecyclerView mRecyclerView;

    /**
     * emptyView is attached as an adapter footer only while the list is empty; whether it has a
     * parent tells if it is attached.
     */
    protected EmptyView emptyView;

    private int pageIndex = 1;

    /**
     * Page of the request in flight; showOrders copies it into pageIndex.
     */
    private int requestPage = 1;

    /**
     * Given to the adapter at creation; later changes go through setNewData and addData.
     */
    private List<ServiceListModel> orders = new ArrayList<>();
    private ServiceOrderAdapter adapter;

    /**
     * Stores orderType in the fragment's arguments under the key "orderType".
     */
    public static ServiceOrderListFragment newInstance(int orderType){
        Bundle bundle =new Bundle();
        bundle.putInt("orderType", orderType);

        ServiceOrderListFragment fragment = new ServiceOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);
        Glide.with(context).load(R.mipmap.footer_gif).into(image_foot_gif);

        //下拉刷新
        mRefreshLayout.setHeaderHeight(90);
        mRefreshLayout.setFooterHeight(50);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter= new ServiceOrderAdapter(R.layout.item_service_order_list, orders);
        mRecyclerView.setAdapter(adapter);

        // Created once in code rather than in the layout, so it can be added and removed as a
        // footer.
        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_order_list;
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInvisible() {

    }

    @Override
    public void onLazyLoad() {
        // pageIndex and requestPage are both still 1 here, so showOrders treats this reply as a
        // fresh first page.
        presenter.loadOrderList(pageIndex, true);
        // The refresh, load-more and click listeners are installed only after the first request
        // has been sent.
        unregisterTransitionListener();
    }

    private void unregisterTransitionListener(){
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page. pageIndex only moves once that page arrives, so a retry
                // asks for the same page.
                requestPage = pageIndex + 1;
                presenter.loadOrderList(requestPage, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, so showOrders replaces the rows instead of
                // appending.
                requestPage = 1;
                presenter.loadOrderList(requestPage, false);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the adapter data and opens its detail through the
                // parent fragment; the cast fails if that parent is not an AbsFragment.
                ServiceListModel model = (ServiceListModel)adapter.getData().get(position);
                ServiceOrderDetailFragment fragment = ServiceOrderDetailFragment.newInstance(model.getId(), model.getOrder_no());
                ((AbsFragment)getParentFragment()).start(fragment);
            }
        });
    }

    public void showOrders(ServiceOrderModel serviceOrderModel){
        // pageIndex advances even when the page is empty. For example, load-more after page 3 sets
        // requestPage to 4, and an empty page 4 still leaves pageIndex at 4.
        pageIndex = requestPage;
        List<ServiceListModel> modelList = serviceOrderModel.getList();
        // A null or empty list leaves the rows on screen as they are, so a refresh that returns
        // nothing keeps the old orders.
        if(modelList != null && modelList.size() > 0){
            // Page 1 replaces all rows; any later page appends to them.
            if(pageIndex == 1){
                adapter.setNewData(modelList);
            } else {
                adapter.addData(modelList);
            }
        }
    }

    public void finishRefreshing(){
        // mRefreshLayout is null after unbind, so a reply that arrives then does nothing.
        if (mRefreshLayout == null) return;
        // Only the animation that is running is finished. Both states are checked, so either
        // pull-to-refresh or load-more is ended.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }

        // Runs after every request: non-empty data hides the empty view, and empty data shows it.
        if(adapter.getData().size() > 0){
            updateEmptyView(false);
        } else {
            updateEmptyView(true);
        }
    }

    public void updateEmptyView(boolean show) {
        if (show) {
            // The parent checks stop the footer being added twice or removed when absent, so
            // setupRefresh is called only on a real change.
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
                setupRefresh(mRefreshLayout, false);
            }
        } else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
                setupRefresh(mRefreshLayout, true);
            }
        }
    }
}
