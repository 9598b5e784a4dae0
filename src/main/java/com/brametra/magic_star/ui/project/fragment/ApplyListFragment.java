/*
 * Lists KolTradeOrder entries in a RecyclerView, backed by WalletKolAdapter, inside a
 * SmoothRefreshLayout. initViews builds the adapter over orderList. initialize then attaches the
 * load-more listener, sets up the refresh layout with a MyClassicHeader and triggers an automatic
 * refresh.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.KolTradeOrder;
import com.brametra.magic_star.ui.project.adapter.WalletKolAdapter;
import com.brametra.magic_star.ui.wallet.presenter.ApplyListPresenter;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ApplyListFragment extends AbsFragment<ApplyListPresenter> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    /**
     * The adapter keeps this list as its data, so both refer to the same rows.
     */
    private List<KolTradeOrder> orderList = new ArrayList<>();
    private WalletKolAdapter adapter;
    private int pageIndex = 1;

    public static ApplyListFragment newInstance() {
        Bundle args = new Bundle();
        ApplyListFragment fragment = new ApplyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.apply_list));
        return 0;
    }

    @Override
    protected void initViews() {
        // The adapter is created here and initialize dereferences it. initialize therefore needs
        // initViews to have run first, or adapter is still null.
        adapter = new WalletKolAdapter(R.layout.item_apply_list, orderList);
        // setHasFixedSize tells RecyclerView that item changes do not resize the view itself, so
        // it can skip a full layout pass for each change.
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Passing recyleView lets the adapter watch that list's scrolling to decide when more
        // items are requested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When refreshLayout.isRefreshing() is true, the adapter's load-more is ended at once;
                // otherwise the listener returns without loading.
                if (refreshLayout.isRefreshing()) {
                    adapter.loadMoreComplete();
                    return;
                }
            }
        }, recyleView);
        // Load-more stays enabled on the refresh layout, but the layout is told not to perform it.
        // Paging from the bottom is left to the adapter's listener above.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        // autoRefresh starts a refresh with the header shown as soon as the screen is set up.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply_list;
    }
}
