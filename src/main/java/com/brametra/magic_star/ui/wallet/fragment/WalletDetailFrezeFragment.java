/*
 * Paged list of freeze records with pull-to-refresh and load-more from the adapter. initViews sets
 * the column labels, builds the adapter and the empty view, and wires the refresh and load-more
 * listeners. initialize then requests the first page. showFreezeData replaces the list when page
 * is 1, appends otherwise, and moves page past the returned page. page holds the next page to
 * request.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.FreezeData;
import com.brametra.magic_star.model.FreezeModel;
import com.brametra.magic_star.ui.wallet.adapter.WalletUnfreezeAdapter;
import com.brametra.magic_star.ui.wallet.presenter.WalletDetailUnfrezePresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class WalletDetailFrezeFragment extends AbsFragment<WalletDetailUnfrezePresenter> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    private List<FreezeModel> freezeList = new ArrayList<>();
    private WalletUnfreezeAdapter adapter;

    private int page = 1;
    private EmptyView emptyView;

    /**
     * The argument bundle is empty, because this screen takes no parameters.
     */
    public static WalletDetailFrezeFragment newInstance() {
        Bundle args = new Bundle();
        WalletDetailFrezeFragment fragment = new WalletDetailFrezeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string
                .freeze_detail));
        return 0;
    }

    @Override
    protected void initViews() {
        ((TextView)findView(R.id.twoTv)).setText(getString(R.string.frozen_time));
        ((TextView)findView(R.id.threeTv)).setText(getString(R.string.unfreeze_time));

        emptyView = new EmptyView(context,null);

        adapter = new WalletUnfreezeAdapter(R.layout.item_wallet_list,freezeList);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(emptyView);
        recyleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // During a pull refresh, load-more is closed at once so that its page does not mix
                // with the page-1 result.
                if (refreshLayout.isRefreshing()) {
                    adapter.loadMoreComplete();
                } else {
                    // A page of 1 means nothing has been appended since the last refresh, so it
                    // returns without a request.
                    if (page == 1)
                        return;
                    presenter.loadFreezePage(page);
                }
            }
        }, recyleView);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Resetting page makes showFreezeData clear the old rows when the result arrives.
                page = 1;
                presenter.loadFreezePage(page);
            }

            @Override
            public void onLoadingMore() {

            }
        });

    }
    @Override
    public void initialize(Bundle bundle) {
        // The first load starts here.
        super.initialize(bundle);
        // Requests the first page without the refresh indicator.
        presenter.loadFreezePage(page);
    }
    public void showFreezeData(FreezeData freezeData){
        // An empty result leaves page unchanged; on the first page it clears the list, and
        // load-more ends.
        if (freezeData.getList() == null || freezeData.getList().size() == 0){
            if(page == 1){
                freezeList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd(false);
            return;
        }
        if(page == 1){
            freezeList.clear();
        }
        freezeList.addAll(freezeData.getList());
        adapter.notifyDataSetChanged();
        // Example: a returned page 1 with lastPage 1 gives page 2, which exceeds 1, so load-more
        // ends. A returned page 1 with lastPage 4 leaves load-more open.
        page = freezeData.getPage() + 1;
        if(page > freezeData.getLastPage()){
            adapter.loadMoreEnd(false);
        }else {
            adapter.loadMoreComplete();
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_freze;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * Stops the pull-to-refresh indicator and does not touch page.
     */
    public void unregisterTransitionListener() {
        refreshLayout.refreshComplete();
    }



}
