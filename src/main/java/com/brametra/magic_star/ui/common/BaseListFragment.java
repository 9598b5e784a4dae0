/*
 * Base screen for a back-navigable list that fetches its whole data set in one request and shows
 * it in a vertical RecyclerView inside a SmartRefreshLayout. initialize wires the adapter and the
 * refresh layout. onEnterAnimationEnd runs the first load, and a pull runs it again; both go
 * through loadData to requestData, which subclasses override. Results come back through
 * setListData, then refreshComplete stops the refresh and shows or hides an empty footer based on
 * the item count. setListData and refreshComplete use the adapter without a null check, so they
 * must run after initialize.
 */
package com.brametra.magic_star.ui.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.refresh.FooterRefreshloadView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * T is the presenter type handed to the parent fragment; D is the item type accepted by
 * setListData.
 */
public abstract class BaseListFragment<T extends AbsPresenter, D extends Object> extends AbsBackFragment<T> {
    @BindView(R.id.recyleView)
    protected RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    /**
     * Built by createAdapter in initialize, so it is null before then; setListData, showEmptyView
     * and refreshComplete all read it.
     */
    protected BaseQuickAdapter adapter;
    /**
     * Created in initViews and only ever attached as an adapter footer, through showEmptyView.
     */
    protected EmptyView emptyView;
    /**
     * Created again on each initialize and not used by this class, so subclasses are free to use
     * it.
     */
    protected SafeRunnableHandler loadingHelper;

    /**
     * Nothing here changes it, so isAutoRefresh returns false unless a subclass overrides it.
     */
    private boolean autoRefresh = false;

    @Override
    protected void initViews() {
        emptyView = new EmptyView(getContext(), null);
        // Hook that lets subclasses adjust the empty view once it exists.
        onEmptyViewCreated();
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getTitle());
        return 0;
    }


    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // Swipe-back follows isAutoRefresh, which is false by default.
        setSwipeBackEnabled(isAutoRefresh());
        loadingHelper = new SafeRunnableHandler();
        adapter = createAdapter();
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyleView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                onListItemClick(adapter, view, i);
            }
        });
        // The subclass's return value decides whether pull-to-refresh is set up; when true, a
        // header and footer are attached but load-more stays off, so only a pull reloads.
        if (unregisterTransitionListener()) {
            setupRefresh(refreshLayout, true);
            refreshLayout.setRefreshHeader(new DropBoxHeader(getContext()));
            refreshLayout.setRefreshFooter(new FooterRefreshloadView(getContext()));
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableHeaderTranslationContent(true);
            refreshLayout.setEnableOverScrollBounce(true);
            refreshLayout.setPrimaryColorsId(R.color.primary_bg, R.color.color_fall);
            // A pull re-runs loadData, the same path as the first load in onEnterAnimationEnd.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    loadData();
                }
            });
        } else {
            // Otherwise only the parent's setupRefresh runs, without the header, footer or refresh
            // listener set above.
            setupRefresh(refreshLayout);
        }


    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first load waits until the enter animation has finished.
        loadData();
    }

    protected boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Shared entry point for the first load and for pull refresh; override it to add work around
     * requestData.
     */
    protected void loadData() {
        requestData();
    }


    /**
     * Replaces every item: the adapter's own list is cleared and refilled, so the caller's list is
     * copied in and not kept. Null and empty input both leave the list empty; the empty footer is
     * left to refreshComplete.
     */
    public void setListData(List<D> data) {
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.getData().clear();
            adapter.getData().addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The parent check makes repeated calls harmless: showing twice does not add a second footer,
     * and hiding does not remove a footer that is absent.
     */
    public void showEmptyView(boolean isShow) {
        if (isShow) {
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
            }
        } else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
            }
        }
    }

    /**
     * Returns early when refreshLayout is not bound. After setListData(null), the adapter holds 0
     * items, so the empty footer is shown.
     */
    public void refreshComplete() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }


    public void onEmptyViewCreated() {
    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyle;
    }

    /**
     * Called once in initialize; every list method uses the adapter it returns.
     */
    public abstract BaseQuickAdapter createAdapter();

    /**
     * Does nothing by default; subclasses start their request here and answer with setListData and
     * refreshComplete.
     */
    public void requestData() {
    }

    public String getTitle() {
        return null;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * Returning true turns on pull-to-refresh in initialize.
     */
    public abstract boolean unregisterTransitionListener();
}
