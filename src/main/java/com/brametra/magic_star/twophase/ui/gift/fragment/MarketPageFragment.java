/*
 * Shows one category's fame list, ten entries per request through MarketPresenter, for the
 * category id passed in the arguments. The first page loads in onLazyLoad and later pages come
 * from the inner layout's load-more, while pull-to-refresh is driven by GiftFragment calling
 * onRefresh. After each request the presenter calls showFames when data came back, then
 * onRequestFinished, which ends any refresh or load-more. It also rolls the page counter back when
 * a load-more returned no rows and toggles an empty-view footer.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.twophase.model.FameData;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.ui.home.adapter.MarketAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.widgets.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class MarketPageFragment extends AbsLazyFragment<MarketPresenter> {
    @BindView(R.id.market_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;
    @BindView(R.id.marketRecycler)
    RecyclerView mRecyclerView;

    /**
     * One-based page counter; page 1 replaces the list while higher pages append to it.
     */
    private int page = 1;
    /**
     * Set false before each load-more and true only when showFames receives rows, so
     * onRequestFinished can tell whether the page advance must be undone.
     */
    private boolean pageLoaded;
    private MarketAdapter adapter;
    private List<FameModel> fames = new ArrayList<>();
    /**
     * Category id sent as classify_id; the leading entry built by GiftFragment uses 0.
     */
    private int type = 0;
    private String classTitle;

    protected EmptyView emptyView;

    /**
     * The refresh layout owned by GiftFragment, ended from onRequestFinished.
     */
    private RefreshLayout refreshLayout;

    @Override
    protected void initViews() {
        Glide.with(context).load(R.mipmap.footer_gif)
                .into(image_foot_gif);
        // Pull-to-refresh is disabled here because GiftFragment's outer header handles it; this
        // layout only provides the 50px load-more footer.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setHeaderHeight(0f);
        mSmartRefreshLayout.setFooterHeight(50f);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MarketAdapter(R.layout.item_star_card_layout, fames);
        mRecyclerView.setAdapter(adapter);

        // Created once and then attached or detached as an adapter footer by setEmptyViewVisible.
        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInvisible() {

    }

    @Override
    public void initialize(Bundle state) {
        Bundle bundle = getArguments();
        // Without arguments the page keeps type 0 and a null title.
        if (bundle != null) {
            type = bundle.getInt("type");
            classTitle = bundle.getString("classTitle");
        }
        // after the arguments are read: a page shown at once loads from here
        super.initialize(state);
    }

    @Override
    public void onLazyLoad() {
        // Mode 0 shows a loading dialog for this first request, and listeners are registered only
        // once it has been sent.
        presenter.requestFames(0, type, "", page, 0);
        registerListeners();
    }

    private void registerListeners() {

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载下一页
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageLoaded = false;
                // The page advances before the request; if nothing arrives, onRequestFinished
                // moves it back, for example 3 becomes 4 and then returns to 3.
                page++;
                mRecyclerView.stopScroll();
                presenter.requestFames(0, type, "", page, 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current list rather than fames, because setNewData can
                // replace the list the adapter was built with.
                FameModel fameModel = (FameModel)adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_FAME_ID", fameModel.getId());
                openActivity(TimeShelfDetailActivity.class, bundle);
            }
        });
    }

    public void showFames(FameData content) {
        // Guards against responses that arrive before initViews has created the adapter.
        if (adapter == null) {
            return;
        }
        // An empty response leaves pageLoaded false and the existing rows untouched, even on page
        // 1.
        if (content.getData() == null || content.getData().size() <= 0) {
            return;
        }
        pageLoaded = true;
        if (page == 1) {
            // On page 1 the old rows are cleared before the new list is installed.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setNewData(content.getFames());
        } else {
            adapter.addData(content.getFames());
        }
    }

    public void onRequestFinished() {
        if (refreshLayout != null) {
            // Ends the outer pull-to-refresh after every request, whether it succeeded or not.
            refreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout == null) {
            return;
        }
        // The rollback applies only during a load-more: with page 4 and no rows, page returns to 3
        // so the next load-more asks for 4 again.
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            if (!pageLoaded && page > 1) {
                page--;
            }
            mSmartRefreshLayout.finishLoadMore();
        }
        // The footer decision uses the adapter's rows after the update, so an empty response on
        // top of earlier rows keeps the list visible.
        if (adapter.getData().size() > 0) {
            setEmptyViewVisible(false);
        } else {
            setEmptyViewVisible(true);
        }
    }

    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            // The parent check keeps the footer from being added twice, and refresh setup is
            // turned off while the list is empty and on again once rows exist.
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
                setupRefresh(mSmartRefreshLayout, false);
            }
        } else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
                setupRefresh(mSmartRefreshLayout, true);
            }
        }
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The layout is replaced by the one that fired, and page is reset so showFames replaces
        // the list; mode 1 suppresses the dialog.
        refreshLayout = refreshlayout;
        page = 1;
        presenter.requestFames(0, type, "", page, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_page_layout;
    }
}
