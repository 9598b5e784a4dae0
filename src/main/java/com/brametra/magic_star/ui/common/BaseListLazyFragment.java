/*
 * Base for a list whose views and first load wait for the parent's lazy-load callback. The adapter
 * stays null until onLazyLoad runs. onLazyLoad creates the adapter, can enable pull-to-refresh
 * with an animated header, and then calls loadData, which reaches the requestData hook. Results
 * come back through setListData and refreshComplete; refreshComplete stops the refresh and toggles
 * an empty footer by item count. The toolbar is hidden in this variant.
 */
package com.brametra.magic_star.ui.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseListLazyFragment<T extends AbsPresenter, D extends Object> extends AbsLazyFragment<T> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter      adapter;
    /**
     * Created again on each onLazyLoad and not used by this class.
     */
    protected SafeRunnableHandler   loadingHelper;
    protected EmptyView emptyView;
    /**
     * Looked up from rootView only when refresh is enabled.
     */
    private ImageView headGifImage;

    @Override
    protected void initViews() {
        emptyView = new EmptyView(getContext(), null);
        // Empty hook here; subclasses may override it to run extra setup while views are created.
        unregisterTransitionListener();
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
        // The list is built here rather than in initViews, so adapter stays null until the lazy
        // load fires.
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
        // When refresh is enabled, the layout must contain image_head_gif; Glide loads an animated
        // image into it without a null check.
        if (isRefreshEnabled()) {
            setupRefresh(refreshLayout, true);
            headGifImage = (ImageView) rootView.findViewById(R.id.image_head_gif);
            Glide.with(context).load(R.mipmap.head_gif).into(headGifImage);
            refreshLayout.setHeaderHeight(95.0F);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableHeaderTranslationContent(true);
            refreshLayout.setEnableOverScrollBounce(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    loadData();
                }
            });
        } else {
            setupRefresh(refreshLayout);
        }
        // The first load runs right after setup, in the same lazy callback.
        loadData();
    }


    protected void loadData() {
        requestData();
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

    public void setListData(List<D> data) {
        // Data that arrives before onLazyLoad has built the adapter is ignored.
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        // Same replace-all rule as the non-lazy list: null or empty input clears every item.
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
     * Reads adapter without a check, so it must run after onLazyLoad; with 0 items it shows the
     * empty footer.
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


    public String getTitle() {
        return null;
    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyle;
    }

    /**
     * Read once in onLazyLoad; true wires up the refresh header and its listener.
     */
    public abstract boolean isRefreshEnabled();

    /**
     * Left empty, so becoming visible again does not reload the list.
     */
    @Override
    public void onFragmentVisible() {
    }

    @Override
    public void onFragmentInvisible() {
    }

    public abstract BaseQuickAdapter createAdapter();


    public void requestData() {
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    public void unregisterTransitionListener() {
    }
}
