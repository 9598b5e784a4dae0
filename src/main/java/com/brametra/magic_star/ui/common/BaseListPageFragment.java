package com.brametra.magic_star.ui.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.PageBaseData;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Base for a back-navigable screen that fetches a list page by page, with pull-to-refresh for page
 * 1 and pull-up load-more, both animated with images that Glide loads. A pull, or the end of the
 * enter animation, calls loadFirstPage, which resets pageNo to 1 and calls the abstract loadPage.
 * Load-more calls loadPage with the current pageNo. Subclasses deliver each page through
 * setPageData, which replaces the items when pageNo is 1 and appends them otherwise, then call
 * refreshComplete to stop the running animation and toggle the empty footer.
 */
public abstract class BaseListPageFragment<T extends AbsPresenter, D extends PageBaseData> extends AbsBackFragment<T> {
    @BindView(R.id.recyleView)
    protected RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter adapter;
    protected SafeRunnableHandler loadingHelper;
    protected EmptyView emptyView;
    /**
     * Both images must be in the layout; initialize loads an animated image into each.
     */
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;
    /**
     * Set to 1 only by loadFirstPage in this class; setPageData reads it to choose between
     * replacing and appending, and loadMore requests it as-is.
     */
    protected int pageNo = 1;
    private boolean autoRefresh = false;

    @Override
    protected void initViews() {
        emptyView = new EmptyView(getContext(), null);
        // Hook for subclasses to adjust views once emptyView exists.
        onViewInit();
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
        // Unlike the single-request list, both refresh and load-more are always enabled here.
        setupRefresh(refreshLayout, true);
        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);
        Glide.with(context).load(R.mipmap.footer_gif).into(image_foot_gif);
        refreshLayout.setHeaderHeight(95.0F);
        refreshLayout.setFooterHeight(50.0F);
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
                loadMore();
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first page loads once the enter animation ends.
        loadFirstPage();
    }

    protected boolean isAutoRefresh() {
        return autoRefresh;
    }

    public void showEmptyView(boolean isShow) {
        // emptyView is null until initViews runs; returning early avoids touching the adapter
        // before then.
        if (emptyView == null) {
            return;
        }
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
     * Each refresh restarts from page 1, so setPageData replaces the items instead of appending.
     */
    protected void loadFirstPage() {
        pageNo = 1;
        loadPage(pageNo);
    }

    private void loadMore() {
        // Logs the page number that is about to be requested.
        Log.e("page", "page=" + pageNo);
        loadPage(pageNo);
    }

    /**
     * Subclasses fetch the given page and answer with setPageData and refreshComplete.
     */
    public abstract void loadPage(int page);


    /**
     * Expects a non-null page. If pageNo is 1, setNewData swaps in the page's items; for any other
     * value, e.g. 3, the items go after the existing ones.
     */
    public void setPageData(D data) {
        if (pageNo == 1) {
            adapter.setNewData((java.util.List) data.getData());
        } else {
            adapter.addData(data.getData());
        }
    }


    public void refreshComplete() {
        if (refreshLayout == null) {
            return;
        }
        // Each finish call is guarded by the current state, so only the running animation stops;
        // the second check reads the state left by the first.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        // The empty footer shows exactly when 0 items remain, e.g. after an empty first page.
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }


    public void onViewInit() {
    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
    }

    public abstract BaseQuickAdapter createAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyle;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    public String getTitle() {
        return null;
    }
}
