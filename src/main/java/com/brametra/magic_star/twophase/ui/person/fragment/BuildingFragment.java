/*
 * Shows a paged, pull-to-refresh list of building entries for one fame id. A header row stays
 * hidden until the first non-empty page arrives. newInstance packs the id and name into the
 * arguments, and initViews reads them back and attaches the adapter. initialize then sends the
 * first request through BuildingPresenter and installs the scroll, layout and refresh listeners.
 * The presenter calls showBuildings with each page and registerTransitionListener when a request
 * ends. The page field is therefore shared state: it must still hold the requested page number
 * when the response comes back.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.twophase.model.BuildingModel;
import com.brametra.magic_star.twophase.model.BuildingPageModel;
import com.brametra.magic_star.twophase.ui.person.adapter.BuildingAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.Search.NewSearchActivity;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BuildingFragment extends AbsBackFragment<BuildingPresenter> {


    @BindView(R.id.line_mall_refresh)
    LinearLayout line_mall_refresh;
    @BindView(R.id.line_footer_layout)
    LinearLayout line_footer_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;
    @BindView(R.id.bui_recycler)
    RecyclerView mRecyclerView;
    private SimToolbar toolbar2;
    /**
     * Number of the most recent request. It starts at 1, pull-to-refresh resets it to 1 and each
     * load-more raises it by one; showBuildings reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    private View headerView;
    private int fameId;//明星id
    private String fameName = "";//明星名字
    private BuildingAdapter adapter;
    private List<BuildingModel> dataList=new ArrayList<>();

    /**
     * The keys written here must match the ones initViews reads. A fragment created without this
     * factory keeps fameId 0 and an empty fameName.
     */
    public static BuildingFragment newInstance(int fameId, String fameName){
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_FAME_ID", fameId);
        bundle.putString("EXTRA_FAME_NAME",fameName);
        BuildingFragment buildingFragment = new BuildingFragment();
        buildingFragment.setArguments(bundle);
        return buildingFragment;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            fameId = getArguments().getInt("EXTRA_FAME_ID");
            fameName = getArguments().getString("EXTRA_FAME_NAME");
        }
        Glide.with(context).load(Integer.valueOf(R.mipmap.head_gif)).into(image_head_gif);
        Glide.with(context).load(Integer.valueOf(R.mipmap.footer_gif)).into(image_foot_gif);
        // Pull-to-refresh and load-more are both switched on here, but their callbacks are
        // attached later, in unregisterTransitionListener.
        refreshLayout.setHeaderHeight(95.0F);
        refreshLayout.setFooterHeight(50.0F);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        //绘制RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The adapter starts on the empty dataList, so the RecyclerView can be attached before any
        // data has loaded.
        mRecyclerView.setLayoutManager(manager);
        adapter = new BuildingAdapter(R.layout.mx_item_top_storey_layout, dataList);
        mRecyclerView.setAdapter(adapter);
        // The header is inflated with no parent, added to the adapter and then hidden.
        // showBuildings makes it visible once a page with at least one item arrives, and nothing
        // in this class hides it again.
        headerView=getLayoutInflater().inflate(R.layout.mx_top_building_layout,null);
        adapter.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected int initToolbar() {
       super.initToolbar();
        toolbar2 = (SimToolbar) toolbar;
        toolbar2.setCusLeftImg(R.mipmap.mx_icon_back);
        toolbar2.getCusLeftImg().getLayoutParams().height = UIUtil.dip2px(context, 18.0);
        toolbar2.getCusLeftImg().getLayoutParams().width = UIUtil.dip2px(context, 18.0);
        // The title is fameName followed by a fixed suffix. It is kept to one line about six ems
        // wide and shortened in the middle when longer.
        toolbar2.setCusMainTiltle(fameName+"的大楼");
        toolbar2.getCusCenterTv().setLines(1);
        toolbar2.getCusCenterTv().setEllipsize(TextUtils.TruncateAt.MIDDLE);
        toolbar2.getCusCenterTv().setEms(6);
        toolbar2.setCusMainTiltleColor(getResources().getColor(R.color.white));
        toolbar2.hideBottomLine();
        toolbar2.setAllBackgroundColor(R.color.transparent_color);
        toolbar2.getCusRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(NewSearchActivity.class);
            }
        });
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // The first request goes out with page still 1, so its response replaces the adapter's
        // data rather than appending to it.
        presenter.loadBuildings(page,fameId);
        unregisterTransitionListener();
    }

    private void unregisterTransitionListener() {
        //滑动事件
        line_mall_refresh.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Hides the toolbar whenever this container's bottom coordinate is positive and
                // shows it at zero or below.
                if (bottom > 0) {
                    toolbar2.setVisibility(View.GONE);// 隐藏标题栏
                } else {
                    toolbar2.setVisibility(View.VISIBLE);// 显示标题栏
                }
            }
        });
        // Hides the toolbar while the footer container's top is below 2040 and shows it otherwise.
        // The other layout listener and the scroll listener set the same visibility, so whichever
        // callback fires last decides it.
        line_footer_layout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (top < 2040) {
                    toolbar2.setVisibility(View.GONE);// 隐藏标题栏
                } else {
                    toolbar2.setVisibility(View.VISIBLE);// 显示标题栏
                }
            }
        });
        //列表滑动显示或隐藏
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list is moving, the toolbar is hidden and Glide pauses its requests
                // for this activity. Both are restored once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
                    toolbar2.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    toolbar2.setVisibility(View.GONE);
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request and keeps that value even if the response is
                // empty or fails, so the next load-more asks for the page after it.
                page+=1;
                presenter.loadBuildings(page,fameId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                presenter.loadBuildings(page,fameId);
            }
        });
    }

    /**
     * A null or empty list changes nothing, so a refresh that returns no items leaves the old rows
     * on screen. Otherwise page 1 replaces the adapter's data and any later page is appended after
     * it.
     */
    public void showBuildings(BuildingPageModel data){
        List<BuildingModel> content = data.getList();
        if(content!=null&&content.size()>0){
            headerView.setVisibility(View.VISIBLE);
            if(page==1){
                adapter.setNewData(content);
            }else{
                adapter.addData(content);
            }
        }
    }

    /**
     * Called from the presenter's onFinish to stop whichever refresh or load-more animation is
     * running. The null check covers a callback that arrives after unbind has cleared the views.
     */
    public void registerTransitionListener() {
        if (refreshLayout==null){
            return;
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_building;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

}
