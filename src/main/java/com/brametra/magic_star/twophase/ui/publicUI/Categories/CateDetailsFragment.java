/*
 * Shows a paged list of fame items for one category under a collapsing header. The id, title and
 * image URL come from the arguments. initialize asks for page 1 with loadType 0, so a dialog is
 * shown. Pull-to-refresh resets page to 1 and load-more raises it; both request through
 * requestData with loadType 1. The presenter hands results to showData and then calls
 * registerTransitionListener from onFinish. That call ends the refresh or load state, steps page
 * back after an empty load-more, and shows or hides the empty footer. The app bar offset listener
 * swaps the large name for the toolbar title at collapseThreshold, which is measured on the first
 * finished request.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Categories;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.twophase.model.FameData;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.ui.home.adapter.MarketAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.utils.SwipyAppBarScrollListener;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Describe: 所有分类List页面
 */
public class CateDetailsFragment extends AbsFragment<CateDetailsPresenter> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Built in code, not bound. It is attached to and detached from the adapter as a footer, and
     * getParent() tells whether it is attached right now.
     */
    protected EmptyView emptyView;


    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvCateName)
    TextView tvCateName;

    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.rl_root)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.iv_cate_bg)
    ImageView iv_cate_bg;

    /**
     * The one-based page last requested. Page 1 replaces the list; higher pages are appended.
     */
    private int page = 1;
    /**
     * Set by showData when a response carries items. It is cleared before each load-more, so
     * registerTransitionListener can tell whether that page actually arrived.
     */
    private boolean pageLoaded;
    private int classifyId;
    private String title, imageUrl;
    /**
     * Last absolute app bar offset seen; an offset equal to it is ignored.
     */
    private int lastOffset;
    /**
     * Collapse distance at which the titles swap. It stays 0 until the first request finishes.
     */
    private int collapseThreshold;
    private SimToolbar toolbar3;

    private MarketAdapter adapter;
    private List<FameModel> fames = new ArrayList<>();

    public static CateDetailsFragment newInstance(Bundle bundle) {
        CateDetailsFragment fragment = new CateDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // With no arguments, classifyId stays 0 and title and imageUrl stay null.
        Bundle args = getArguments();
        if (args != null) {
            classifyId = args.getInt("KEY_CLASSIFY_ID");
            title = args.getString("KEY_TITLE");
            imageUrl = args.getString("KEY_IMAGE_URL");
        }

        tvCateName.setText(title);

        ImageLoader3.getInstance().displayImage(iv_cate_bg, imageUrl, new ImageOptions(0, 0));

        Glide.with(context)
                .load(Integer.valueOf(R.mipmap.head_gif))
                .into(image_head_gif);
        Glide.with(context)
                .load(Integer.valueOf(R.mipmap.footer_gif))
                .into(image_foot_gif);

        mSmartRefreshLayout.setHeaderHeight(100 - 5f);
        mSmartRefreshLayout.setFooterHeight(50f);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MarketAdapter(R.layout.item_star_card_layout, fames);
        recyclerView.setAdapter(adapter);


        // Created here but not attached; setEmptyViewVisible adds it as an adapter footer only
        // when the list is empty.
        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        toolbar3 = (SimToolbar) toolbar;
        toolbar3.setCusMainTiltle(title);
        // The toolbar's center title starts hidden; the offset listener shows it once the header
        // has collapsed past collapseThreshold.
        toolbar3.getCusCenterTv().setVisibility(View.GONE);
        toolbar3.getCusCenterTv().setTextColor(getResources().getColor(R.color.white));
        toolbar3.hideBottomLine();
        toolbar3.setAllBackgroundColor(R.color.transparent_color);
        toolbar3.setCusLeftImg(R.mipmap.mx_icon_back);
        // Makes the back icon 18dp square, converted to pixels for the screen density.
        toolbar3.getCusLeftImg().getLayoutParams().height = UIUtil.dip2px(context, 18);
        toolbar3.getCusLeftImg().getLayoutParams().width = UIUtil.dip2px(context, 18);
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cate_list;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // First load: page 1 with loadType 0, so the presenter shows the blocking dialog, and page
        // 1 lets it fall back to cache if the network fails.
        presenter.requestFames(0, classifyId, "", page, 0);

        unregisterTransitionListener();
    }

    private void unregisterTransitionListener() {
        recyclerView.addOnScrollListener(new SwipyAppBarScrollListener(mAppBarLayout, mSmartRefreshLayout, recyclerView));

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Cleared first so a page that returns nothing can be rolled back. Example: with
                // page 2 shown, load-more makes page 3; if 3 is empty, page returns to 2 and the
                // next load-more asks for 3 again.
                pageLoaded = false;
                page++;
                recyclerView.stopScroll();
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to page 1, so showData replaces the list instead of appending.
                page = 1;
                requestData();
            }
        });

        //添加监听,每次卷动AppBarLayout的时候都回去检查当然AppBarLayout的卷动位置
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative values while collapsing,
                // so the absolute value is the collapsed distance.
                int curOffSet = Math.abs(verticalOffset);
                if (lastOffset == curOffSet) {
                    //已经是真正的停下了
                    return;
                }
                //记录当前的offSet
                lastOffset = curOffSet;
                // Example: with threshold 435, offset -300 gives 300 and keeps the big name, while
                // -500 gives 500 and shows the toolbar title. While the threshold is still 0, any
                // nonzero offset counts as collapsed.
                if (lastOffset < collapseThreshold) {
                    //展开的时候显示大标题
                    tvCateName.setVisibility(View.VISIBLE);
                    toolbar3.getCusCenterTv().setVisibility(View.GONE);
                }
                else {
                    //折叠起来的时候显示标题栏标题
                    tvCateName.setVisibility(View.GONE);
                    toolbar3.getCusCenterTv().setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter is created in initViews; the check only skips wiring clicks when it does not
        // exist.
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the item from the adapter's current data at the tapped position and
                    // passes only its id to the detail screen.
                    FameModel model = (FameModel) adapter.getData().get(position);
                    Bundle args = new Bundle();
                    args.putInt("EXTRA_FAME_ID", model.getId());
                    openActivity(TimeShelfDetailActivity.class, args);
                }
            });
        }
    }

    private void requestData() {
        // loadType 1 skips the blocking dialog; the refresh layout's own header or footer stands
        // in for it.
        presenter.requestFames(0, classifyId, "", page, 1);
    }

    /**
     * Only a non-empty response sets pageLoaded and touches the list. An empty one leaves the list
     * and pageLoaded as they were, which lets a failed load-more be rolled back.
     */
    public void showData(FameData fames) {
        if (fames.getData() != null && fames.getData().size() > 0) {
            pageLoaded = true;
            if (page == 1) {
                adapter.setNewData(fames.getFames());
            }
            else {
                adapter.addData(fames.getFames());
            }
        }
    }

    // 请求结束：结束刷新/加载状态，并按数据切换空视图
    public void registerTransitionListener() {
        // Computed once, when the first request finishes: header container bottom minus toolbar
        // bottom minus 15 pixels. For example 600 - 150 - 15 = 435.
        if (collapseThreshold == 0) {
            collapseThreshold = mRelativeLayout.getBottom() - toolbar.getBottom() - 15;
        }

        // Once the views are unbound this field is null and the remaining steps are skipped.
        if (mSmartRefreshLayout == null) {
            return;
        }

        // Ends whichever indicator is active, so a request started by refresh or by load-more
        // closes its own spinner.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }

        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            // Page 1 is never rolled back below 1, and a load-more that did deliver items keeps
            // its page.
            if (!pageLoaded && page > 1) {
                page--;
            }
            mSmartRefreshLayout.finishLoadMore();
        }

        // Decided from all of the adapter's data, not just this response, so an empty later page
        // still shows the earlier items.
        if (adapter.getData().size() > 0) {
            setEmptyViewVisible(false);
        }
        else {
            setEmptyViewVisible(true);
        }
    }

    /**
     * The getParent checks make repeated calls do nothing. Showing the empty footer passes false
     * to setupRefresh, and hiding it passes true.
     */
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
                setupRefresh(mSmartRefreshLayout, false);
            }
        }
        else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
                setupRefresh(mSmartRefreshLayout, true);
            }
        }
    }
}
