/*
 * Shows one of three index screens, chosen by a static type of 1, 2 or 3. Each screen has its own
 * toolbar title, a today/yesterday summary header and a list loaded through DataPresenter.
 * initViews builds the adapter and attaches its headers or footer. initialize then requests the
 * first load and attaches the refresh and click listeners, which use that adapter. The presenter
 * calls back onDataLoaded with results and stopRefreshing to end the refresh animation.
 * Pull-to-refresh reloads the data; load-more is switched off.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.twophase.model.IndexDataModel;
import com.brametra.magic_star.twophase.model.IndexListModel;
import com.brametra.magic_star.twophase.ui.home.adapter.ExponentListAdapter;
import com.brametra.magic_star.twophase.ui.home.presenter.DataPresenter;
import com.brametra.magic_star.twophase.ui.publicUI.CardDetail.CardDetailActivity;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

public class DataDetailsFragment extends AbsFragment<DataPresenter> {
    @BindView(R.id.title_bottom_center)
            TextView mTextView;
    @BindView(R.id.dataRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.image_head_gif)
            ImageView image_head_gif;
    @BindView(R.id.recycler_dataList)
    RecyclerView mRecyclerView;
    @BindView(R.id.line_bottom_describe)
     LinearLayout line_bottom_describe;
    private ExponentListAdapter adapter;
    /**
     * Static, so it is shared by every instance; the value last passed to newInstance applies to
     * all of them.
     */
    private static int type ;
    /**
     * Only ever set to 1 here, and onDataLoaded replaces the list only when it is 1.
     */
    private int page = 1;
    /**
     * Created only for type 3 by addFooter; onDataLoaded touches it only when type is 3.
     */
    private  LinearLayout footerLayout;
    /**
     * Created only for types 1 and 2 by addListHeader, matching the non-3 branch in onDataLoaded.
     */
    private  LinearLayout headMenuLayout;
    /**
     * Set by addTodayHeader and written by showSummary, so the header must exist before any data
     * arrives.
     */
    private TextView todayNum;
    private TextView todayFloat;
    private TextView yesterdayNum;
    private TextView yesterdayFloat;

    public static DataDetailsFragment newInstance(int type) {
        // Set before the fragment exists, because initToolbar and initViews read it during setup.
        DataDetailsFragment.type = type;
        return new DataDetailsFragment();
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        // Any type outside 1 to 3 leaves the title and the caption text unset.
        switch (type) {
            case 1:
                simToolbar.setCusMainTiltle("海湾指数");
                mTextView.setText("充值魔星币次数");
                break;
            case 2:
                simToolbar.setCusMainTiltle("红人指数");
                mTextView.setText("抢购魔星卡数量");
                break;
            case 3:
                simToolbar.setCusMainTiltle("交易指数");
                mTextView.setText("交换魔星卡张数");
                break;
            default:
                break;
        }
        simToolbar.setCusMainTiltleColor(context.getResources().getColor(R.color.white));
        simToolbar.setCusLeftImg(R.drawable.icon_back);
        simToolbar.setAllBackgroundColor(R.color.app_theme_color);
        simToolbar.hideBottomLine();

        View.OnClickListener commonOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // The back arrow hides the keyboard first, then hands off to the activity's normal
                // back handling.
                activity.onBackPressed();
            }
        };
        simToolbar.getCusLeftRl().setOnClickListener(commonOnClick);
        return 0;
    }

    @Override
    protected void initViews() {
        //加载gif图片
        Glide.with(context)
                .load(R.mipmap.head_gif)
                .into(image_head_gif);
        refreshLayout.setHeaderHeight(40.0F);
        // With load-more off, only pull-to-refresh triggers a request, which is why onLoadMore
        // below is empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Types 1 and 2 share the data-row layout and get both headers. Type 3 uses the card
        // layout, gets a footer instead of a column header, and hides the bottom description.
        switch (type) {
            case 1:
            case 2:
                // The adapter has to exist before the header helpers run, because they call
                // adapter.addHeaderView.
                adapter = new ExponentListAdapter(R.layout.item_exponent_data_layout, new ArrayList());
                addTodayHeader();
                addListHeader();
                break;
            case 3:
                adapter = new ExponentListAdapter(R.layout.item_star_card_layout, new ArrayList());
                addTodayHeader();
                addFooter();
                line_bottom_describe.setVisibility(View.GONE);
                mRecyclerView.setBackgroundResource(R.color.app_bg_color);
                break;
            default:
                break;
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // The first load passes 0 as the second argument, while a pull-to-refresh passes 1.
        presenter.loadIndexData(type, 0);
        // The item click listener set here goes on the adapter, so this relies on initViews having
        // created it.
        unregisterTransitionListener();
    }

    private void unregisterTransitionListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onDataLoaded replace the list rather than leave it as is.
                page = 1;
                presenter.loadIndexData(type, 1);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty data list is ignored, so a tap on a header or footer with no rows does
                // nothing.
                if (DataDetailsFragment.this.adapter.getData().size() > 0) {
                    // Only type 3 cards open a detail screen; the id is passed under
                    // EXTRA_FAME_ID.
                    if(type == 3) {
                        IndexListModel model = (IndexListModel) DataDetailsFragment.this.adapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_FAME_ID", model.getId());
                        openActivity(CardDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    public void onDataLoaded(IndexDataModel model) {
        // A null model or an empty list leaves the current summary and rows as they are, so a
        // failed refresh does not blank the screen.
        if (model != null && model.getList().size() > 0) {
            showSummary(model);
            if (page == 1) {
                adapter.setNewData(model.getList());
                if(type==3){
                    // The footer (type 3) or the column header (types 1 and 2) is made visible
                    // here, once the first non-empty page is in.
                    footerLayout.setVisibility(View.VISIBLE);
                }else {
                    headMenuLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * The null check covers calls that arrive after the view bindings are cleared; each active
     * refresh state is then finished on its own.
     */
    public void stopRefreshing() {
        if (refreshLayout == null) return;
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showSummary(IndexDataModel model) {
        // Both numbers are parsed and compacted by CountFormatter, while the row strings are shown
        // as received.
        todayNum.setText(CountFormatter.formatCount(NumberUtils.parseDouble(model.getVal()))+"");
        todayFloat.setText(model.getRow());
        // Yesterday's figures come from getTommer_val and getTommer_row.
        yesterdayNum.setText(CountFormatter.formatCount(NumberUtils.parseDouble(model.getTommer_val()))+"");
        yesterdayFloat.setText(model.getTommer_row());
    }

    private void addTodayHeader() {
        // The parent is passed with attachToRoot false, so the layout's size attributes apply but
        // the adapter decides where the header is attached.
        View head = LayoutInflater.from(context).inflate(R.layout.head_exponent_layout, mRecyclerView, false);
        TextView todayName = head.findViewById(R.id.tv_today_name);
        todayNum = head.findViewById(R.id.tv_today_num);
        TextView todayCompany = head.findViewById(R.id.tv_today_company);
        todayFloat = head.findViewById(R.id.tv_today_float);
        TextView yesterdayName = head.findViewById(R.id.tv_yesterday_name);
        yesterdayNum = head.findViewById(R.id.tv_yesterday_num);
        TextView yesterdayCompany = head.findViewById(R.id.tv_yesterday_company);
        yesterdayFloat = head.findViewById(R.id.tv_yesterday_float);
        // Each type sets its own action word and unit: 次 for type 1, 张 for types 2 and 3.
        switch (type) {
            case 1:
                todayName.setText("充值");
                yesterdayName.setText("充值");
                todayCompany.setText("次");
                yesterdayCompany.setText("次");
                break;
            case 2:
                todayName.setText("抢购");
                yesterdayName.setText("抢购");
                todayCompany.setText("张");
                yesterdayCompany.setText("张");
                break;
            case 3:
                todayName.setText("交换");
                yesterdayName.setText("交换");
                todayCompany.setText("张");
                yesterdayCompany.setText("张");
                break;
            default:
                break;
        }
        // This header is added before the one from addListHeader, so the summary sits above the
        // column titles.
        adapter.addHeaderView(head);
    }

    /**
     * Only called for types 1 and 2, so there is no case 3.
     */
    private void addListHeader() {
        View listHead = LayoutInflater.from(context).inflate(R.layout.item_exponent_list_head_layout, mRecyclerView, false);
        headMenuLayout = listHead.findViewById(R.id.line_head_menu);
        TextView headTime = listHead.findViewById(R.id.tvHeadTime);
        TextView headNum = listHead.findViewById(R.id.tvHeadNum);
        TextView headExponent = listHead.findViewById(R.id.tvHeadExponent);
        switch (type) {
            case 1:
                headTime.setText("充值时间");
                headNum.setText("充值次数");
                headExponent.setText("海湾指数");
                break;
            case 2:
                headTime.setText("成交时间");
                headNum.setText("成交数量");
                headExponent.setText("红人指数");
                break;
            default:
                break;
        }
        adapter.addHeaderView(listHead);
    }

    private void addFooter(){
        View listFoot = LayoutInflater.from(context).inflate(R.layout.footer_describe_layout, mRecyclerView, false);
        // Kept so onDataLoaded can show the footer once data arrives.
        footerLayout = listFoot.findViewById(R.id.line_footer);
        adapter.addFooterView(listFoot);

    }


    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }
}
