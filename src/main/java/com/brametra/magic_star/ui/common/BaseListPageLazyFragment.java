/*
 * Paged list base whose setup waits for the parent's lazy-load callback, with pull-to-refresh for
 * page 1 and pull-up load-more. onLazyLoad builds the adapter and listeners but requests no data
 * itself. A pull calls loadFirstPage, which sets pageNo to 1; load-more calls loadPage with pageNo
 * unless no page has loaded yet. setPageData merges each page, moves pageNo past the page's own
 * number and uses finishLoading to stop the right indicator and record whether more data exists.
 * unregisterTransitionListener stops whichever indicator is running and toggles the empty footer.
 */
package com.brametra.magic_star.ui.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.PageBaseData;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseListPageLazyFragment<T extends AbsPresenter, D extends PageBaseData> extends AbsLazyFragment<T> {
    @BindView(R.id.recyleView)
    protected RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter adapter;
    protected SafeRunnableHandler loadingHelper;
    protected EmptyView emptyView;
    /**
     * Next page to request; a value of 1 also makes setPageData replace items and makes load-more
     * just stop the indicators.
     */
    protected int pageNo = 1;

    @Override
    protected void initViews() {
        // Built before onLazyLoad so that showEmptyView always has a view to attach.
        emptyView = new EmptyView(getContext(), null);
        onViewInit();
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        // The toolbar is hidden, but its title is still set from getTitle.
        toolbar.setVisibility(View.GONE);
        ((SimToolbar) toolbar).setCusMainTiltle(getTitle());
        return 0;
    }


    @Override
    public void onLazyLoad() {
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
        // Refresh and load-more are both enabled for every subclass.
        setupRefresh(refreshLayout, true);
        refreshLayout.setFooterHeight(50.0F);
        refreshLayout.setHeaderHeight(80.0F);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The qualified call reaches the fragment's private onLoadMore rather than the
                // listener's own method of the same name.
                BaseListPageLazyFragment.this.onLoadMore();
            }
        });
    }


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

    protected void loadFirstPage() {
        pageNo = 1;
        loadPage(pageNo);
    }

    private void onLoadMore() {
        // no page loaded yet: only stop the loading indicators
        if (pageNo == 1) {
            unregisterTransitionListener();
        } else {
            loadPage(pageNo);
        }
    }

    /**
     * Subclasses fetch the given page and answer with setPageData.
     */
    public abstract void loadPage(int page);


    public void setPageData(D data) {
        // Pages that arrive before onLazyLoad has built the adapter are dropped.
        if (adapter == null) {
            return;
        }
        // An empty first or refreshed page clears every item; an empty later page keeps them.
        // Either way loading then ends with no more data.
        if (data.getData() == null || data.getData().size() == 0) {
            if (pageNo == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            // (false, false) marks the load-more footer as having no more data;
            // unregisterTransitionListener then stops any running refresh and shows the empty
            // footer if no items remain.
            finishLoading(false, false);
            unregisterTransitionListener();
        } else {
            // Items are written into the adapter's own list, so that list must exist.
            if (adapter.getData() == null) {
                return;
            }
            if (pageNo == 1) {
                adapter.getData().clear();
            }
            adapter.getData().addAll(data.getData());
            adapter.notifyDataSetChanged();
            // pageNo is advanced to the next page to request
            if (pageNo == 1) {
                // Example: page 1 of 3 calls (true, true) to stop the refresh and clear the
                // no-more flag, then (false, true) because 1 is not 3, and sets pageNo to 2. If
                // lastPage is 1, the second call is (false, false), so load-more reports no more
                // data at once.
                finishLoading(true, true);
                if (pageNo == data.getLastPage()) {
                    finishLoading(false, false);
                } else {
                    finishLoading(false, true);
                }
                this.pageNo = data.getPage() + 1;
            } else {
                // Here pageNo moves forward before the check: page 2 of 3 gives 3, which is not
                // above 3, so more remains; page 3 gives 4, which is above 3, so load-more ends
                // with no more data.
                this.pageNo = data.getPage() + 1;
                if (pageNo > data.getLastPage()) {
                    finishLoading(false, false);
                } else {
                    finishLoading(false, true);
                }
            }
        }
    }


    /**
     * Returns early when refreshLayout is unbound. Each finish call is guarded by the current
     * state; the adapter check lets this run before onLazyLoad, when only the indicators are
     * touched.
     */
    public void unregisterTransitionListener() {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (adapter == null) {
            return;
        }
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }

    /**
     * A true isFirstPage ends the refresh and clears the no-more flag. Otherwise, hasMoreData
     * picks between a plain load-more finish and one that marks the end. Does nothing when
     * refreshLayout is null.
     */
    public void finishLoading(boolean isFirstPage, boolean hasMoreData) {
        if (refreshLayout != null) {
            if (isFirstPage) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                if (hasMoreData) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
    }

    public abstract BaseQuickAdapter createAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyle;
    }

    /**
     * Left empty, so visibility changes trigger no reload.
     */
    @Override
    public void onFragmentVisible() {
    }

    @Override
    public void onFragmentInvisible() {
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    public void onViewInit() {
    }

    public String getTitle() {
        return null;
    }
}
