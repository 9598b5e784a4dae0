/*
 * Base list screen for ranking pages, meant to be subclassed. A subclass supplies the adapter
 * through unregisterTransitionListener and the data through requestData, and handles taps through
 * onItemClicked. The base class attaches the header and footer views and binds the adapter to the
 * RecyclerView. It slides a background image at 0.8 times the scroll distance for a parallax
 * effect, and wires pull-to-refresh and load-more. page is shared state: a refresh resets it to 1,
 * and load-more only requests while it is above 1, which nothing in this class does.
 */
package com.brametra.magic_star.ui.ranks.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.widgets.refresh.FooterRefreshView;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ShenMoListFragment<T extends AbsPresenter> extends AbsFragment<T> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    protected View headerView;
    protected View footerView;
    protected TextView headerContent;
    protected TextView headerTitle;
    /**
     * Current page number; refreshData sets it back to 1 before each request.
     */
    protected int page = 1;
    @BindView(R.id.bgImg)
    ImageView bgImg;
    /**
     * One LayoutParams object, cached once, is changed in place on every scroll and applied again.
     */
    private RelativeLayout.LayoutParams bgLayoutParams;
    protected SafeRunnableHandler handler;
    //平移视差系数
    private float parallaxRatio = 0.8f;
    /**
     * Supplied by the subclass in initialize; it must not be null, since methods are called on it
     * straight away.
     */
    private BaseQuickAdapter adapter;

    /**
     * 填充的视图
     *
     * @return layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_shenmo;
    }

    @Override
    protected void initViews() {
        // Inflated with no parent, so the layout root's own layout_* attributes are not applied
        // until the adapter adds the view as a header.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_fragment_shenmo, null);
        footerView = LayoutInflater.from(context).inflate(R.layout.item_board_foot, null);
        headerTitle = (TextView) headerView.findViewById(R.id.titleTv);
        headerContent = (TextView) headerView.findViewById(R.id.contentTv);
        // INVISIBLE hides the switch but keeps its space in the header layout.
        headerView.findViewById(R.id.switchView).setVisibility(View.INVISIBLE);
        // Called after the header views exist, so an override can use headerTitle and
        // headerContent.
        registerTransitionListener();
    }

    public void registerTransitionListener() {
    }

    /**
     * 子类复写定义自己的Toolbar
     */
    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = ((SimToolbar) toolbar);
        simToolbar.setVisibility(View.VISIBLE);
        simToolbar.setCusBgColor(Color.TRANSPARENT);
        return 0;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        handler = new SafeRunnableHandler();
        //区分神榜还是魔榜
        adapter = unregisterTransitionListener();
        //初始化动画
        adapter.openLoadAnimation(new AlphaInAnimation());
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        // Ties the quick adapter to this RecyclerView, after the layout manager and adapter are
        // set.
        adapter.bindToRecyclerView(recyleView);
        //背景图位置
        //滚动视差效果
        bgLayoutParams = (RelativeLayout.LayoutParams) bgImg.getLayoutParams();
        recyleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The margin change is posted to the handler and runs later on its thread, not
                // inside the scroll callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // bgImg is null once bindings are cleared, so a late posted task does
                        // nothing.
                        if (bgImg != null) {
                            if (dy > 0) {
                                // The compound assignment truncates to int: topMargin 0 with dy 7
                                // becomes 0 - 5.6, stored as -5.
                                bgLayoutParams.topMargin -= dy * parallaxRatio;
                                // Clamped at minus the image height, so the image can slide fully
                                // out but no further.
                                if (bgImg.getHeight() <= Math.abs(bgLayoutParams.topMargin)) {
                                    bgLayoutParams.topMargin = -bgImg.getHeight();
                                }
                            } else if (dy < 0) {
                                // Scrolling back moves the image down by the same ratio, clamped
                                // at 0 so it never drops below its start.
                                bgLayoutParams.topMargin += Math.abs(dy * parallaxRatio);
                                if (bgLayoutParams.topMargin >= 0) {
                                    bgLayoutParams.topMargin = 0;
                                }
                            }
                            bgImg.setLayoutParams(bgLayoutParams);
                        }
                    }
                });
            }
        });
        //条目视线事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are passed to the onItemClicked hook, which does nothing unless overridden.
                onItemClicked(adapter, view, position);
            }
        });
        initRefreshLayout(refreshLayout);
        // The footer is drawn in drawer style, and load-more is left enabled.
        refreshLayout.setFooterView(new FooterRefreshView<>(context));
        refreshLayout.setEnableFooterDrawerStyle(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(false);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        // onRefreshing() starts over from page 1, and onLoadingMore() asks for the next page.
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                refreshData();
            }

            @Override
            public void onLoadingMore() {
                loadMoreData();
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first load starts once the enter animation has ended, not in initialize.
        refreshData();
    }

    private void refreshData() {
        // Every refresh starts over from page 1.
        page = 1;
        requestData();
    }

    private void loadMoreData() {
        // While page is still 1, load-more does nothing, so only code that raises page above 1
        // lets further pages load.
        if (page == 1) return;
        requestData();
    }

    /**
     * Adapter hook for subclasses; this base version returns null.
     */
    public BaseQuickAdapter unregisterTransitionListener() {
        return null;
    }

    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Data hook for subclasses; it reads page to know which page to fetch.
     */
    public void requestData() {
    }
}
