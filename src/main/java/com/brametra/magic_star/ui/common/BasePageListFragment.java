/*
 * Pages a list forward only, using one nextPage counter. initialize wires the adapter's load-more
 * and the layout's pull-down; onEnterAnimationEnd and pull-down reset the counter to 1 and call
 * the abstract loadPage. The subclass is expected to request nextPage and hand the result to
 * onPageDataLoaded, which clears the rows on page 1, appends them and sets nextPage to the page
 * after the one received.
 */
package com.brametra.magic_star.ui.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.PageBaseData;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

@Deprecated
public abstract class BasePageListFragment<T extends AbsPresenter ,D extends PageBaseData> extends AbsFragment<T> {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;
    private SafeRunnableHandler delayedRunner ;



    /**
     * Page the subclass should request next; a value of 1 means a fresh start, so the rows are
     * replaced when that page arrives.
     */
    protected int nextPage = 1;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_pagelist;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected void initViews() {
       // Runs before initialize wires the list, so loadData must not depend on the adapter.
       loadData();
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar)toolbar).setCusMainTiltle(getPageTitle());
        return 0;
    }

    @Override
    public void initialize(Bundle bundle) {
        super.initialize(bundle);
        delayedRunner = new SafeRunnableHandler();
        adapter = createAdapter();
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyleView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                onPageItemClick(adapter,view,position);

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if( refreshLayout == null){
                    return;
                }
                // While a pull-down refresh is running, the adapter's load-more is ended at once,
                // so the two requests do not overlap.
                if(refreshLayout.isRefreshing()){
                    adapter.loadMoreComplete();
                }else{
                    loadMore();
                }

            }
        },recyleView);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                resetAndLoad();
            }

            @Override
            public void onLoadingMore() {

            }
        });

    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first load waits until the enter animation has finished.
        resetAndLoad();
    }

    private void resetAndLoad(){
        nextPage = 1;
        loadPage();
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // nextPage is still 1 when no page has arrived since the last reset, so load-more is ended
        // without a request.
        if(nextPage == 1){
            adapter.loadMoreComplete();
            return;
        }
        loadPage();
    }

    /**
     * 处理分页数据
     *
     * @param pageBaseData
     */
    public void onPageDataLoaded(D pageBaseData) {
        // An empty page ends load-more; the rows and nextPage are left unchanged.
        if (pageBaseData.getData() == null || pageBaseData.getData().size() == 0 ) {
            if(adapter != null){
                adapter.loadMoreEnd(false);
            }
            return;
        }
        if(nextPage == 1 ){
            adapter.getData().clear();
        }
        adapter.getData().addAll(pageBaseData.getData());

        adapter.notifyDataSetChanged();
        // For example, page 3 with lastPage 3 gives nextPage 4, and 4 > 3 ends load-more.
        nextPage = pageBaseData.getPage() +1 ;
        if(nextPage > pageBaseData.getLastPage()){
            adapter.loadMoreEnd(false);
        }else{
            adapter.loadMoreComplete();
        }

    }

    public void loadData(){}

    public  abstract void loadPage();

    public abstract BaseQuickAdapter createAdapter();

    /**
     * onPageDataLoaded does not stop the pull-down header, so the subclass has to call this to end
     * it.
     */
    public void finishRefresh() {
        if(refreshLayout != null){
            refreshLayout.refreshComplete();

        }


    }

    public void onPageItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public String getPageTitle() {
        return null;
    }

}
