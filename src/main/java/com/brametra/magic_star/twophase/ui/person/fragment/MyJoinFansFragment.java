/*
 * Shows the fan teams the user has joined in a pull-to-refresh list with no load-more, under an
 * app bar whose toolbar fades in as it scrolls. presenter.loadFans supplies rows through setFans,
 * and refreshDone ends the refresh and turns an empty-view footer on or off. refreshDone also
 * measures, once, the scroll distance over which the toolbar fades. setFans replaces the rows
 * while pageIndex is 1 and appends them otherwise, and a refresh resets pageIndex to 1.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.twophase.model.FanTeamModel;
import com.brametra.magic_star.twophase.ui.person.adapter.MyJoinFansListAdapter;
import com.brametra.magic_star.twophase.ui.person.presenter.MyJoinFansPresenter;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailFragment;
import com.brametra.magic_star.utils.DialogHelper;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MyJoinFansFragment extends AbsBackFragment<MyJoinFansPresenter> {
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.appBar)
  AppBarLayout mAppBarLayout;
  protected EmptyView emptyView;
  @BindView(R.id.image_head_gif)
  ImageView image_head_gif;
  /**
   * This is only the adapter's starting list. BaseQuickAdapter.setNewData swaps in the list it is
   * given, so current rows must be read through fanAdapter.getData().
   */
  private List<FanTeamModel> fanList = new ArrayList<>();
  @BindView(R.id.anime_root)
  RelativeLayout mRelativeLayout;
  private MyJoinFansListAdapter fanAdapter;
  /**
   * Holds the last absolute app bar offset handled, so repeated callbacks with the same offset are
   * skipped.
   */
  private int lastOffset;
  /**
   * Stays 0 until the first refreshDone measures it.
   */
  private int maxOffset;
  private int pageIndex = 1;
  public static MyJoinFansFragment newInstance() {
    Bundle args = new Bundle();
    MyJoinFansFragment fragment = new MyJoinFansFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int initToolbar() {
    super.initToolbar();
    SimToolbar cusToolbar = (SimToolbar) toolbar;
    cusToolbar.setCusMainTiltle("我的魔星卡");
    cusToolbar.getCusCenterTv()
            .setTextColor(getResources().getColor(R.color.white));
    cusToolbar.hideBottomLine();
    cusToolbar.setAllBackgroundColor(R.color.transparent_color); //全透明
    cusToolbar.setCusLeftImg(R.mipmap.mx_icon_back);
    cusToolbar.getCusLeftImg().getLayoutParams().height = UIUtil.dip2px(context, 18.0);
    cusToolbar.getCusLeftImg().getLayoutParams().width = UIUtil.dip2px(context, 18.0);
    return 0;
  }

  @Override
  public int getLayoutId() {
    return R.layout.mx_my_card_layout;
  }

  @Override
  protected int getToolbarId() {
    return R.id.toolBar;
  }

  @Override
  protected void initViews() {
    Glide.with(context).load(Integer.valueOf(R.mipmap.head_gif)).into(image_head_gif);
    // SmartRefreshLayout takes this header height in dp.
    refreshLayout.setHeaderHeight(95.0F);
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableRefresh(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    fanAdapter = new MyJoinFansListAdapter(R.layout.item_my_card_layout, fanList);
    recyclerView.setAdapter(fanAdapter);
    // The empty view starts out detached; showEmptyView adds it as an adapter footer when the list
    // is empty.
    emptyView = new EmptyView(getContext(), null);
  }

  @Override
  public void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);
    showDialog("");
    presenter.loadFans();
    setListeners();
  }

  private void setListeners() {
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the next setFans replace the rows instead of appending them.
        pageIndex = 1;
        presenter.loadFans();
      }
    });

    fanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FanTeamModel fanTeamModel = (FanTeamModel) adapter.getData().get(position);
        // Status 50 shows the no-card dialog instead of opening the detail activity.
        if (fanTeamModel.getStatus() == 50) {
          DialogHelper.getInstance(context).showNoCardDialog();
        } else {
          Bundle bundle = new Bundle();
          bundle.putInt("EXTRA_FAME_ID", fanTeamModel.getFame_id());
          TimeShelfDetailFragment.newInstance(fanTeamModel.getFame_id());
          openActivity(TimeShelfDetailActivity.class, bundle);
        }
      }
    });

    // Fade the toolbar background in as the header scrolls away
    mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset grows more negative as the app bar collapses, so its absolute value is used
        // as the scroll distance.
        verticalOffset = Math.abs(verticalOffset);
        if (lastOffset == verticalOffset) {
          return;
        }
        lastOffset = verticalOffset;
        // For example, with maxOffset 600 and offset 150, percent is 0.25 and alpha is 63.75, cast
        // to 63. Before refreshDone sets maxOffset, it is 0, so any non-zero offset goes straight
        // to the solid color.
        if (lastOffset < maxOffset) {
          float percent = lastOffset / (float) maxOffset;
          float alpha = percent * 255;
          toolbar.setBackgroundColor(Color.argb((int) alpha, 34, 163, 238));
        } else {
          toolbar.setBackgroundColor(getResources().getColor(R.color.color_22a3ee));
        }
      }
    });
  }

  public void showEmptyView(boolean show) {
    if (show) {
      // Checking the parent stops the same empty view from being added as a footer twice.
      if (emptyView.getParent() == null) {
        fanAdapter.addFooterView(emptyView);
      }
    } else {
      if (emptyView.getParent() != null) {
        fanAdapter.removeFooterView(emptyView);
      }
    }
  }

  public void setFans(List<FanTeamModel> list) {
    // A null or empty list leaves the current rows untouched. refreshDone then bases the empty
    // view on whatever the adapter still holds.
    if (null != list && list.size() > 0) {
      if (pageIndex == 1) {
        fanAdapter.setNewData(list);
      } else {
        fanAdapter.addData(list);
      }
    }
  }

  public void refreshDone() {
    if (maxOffset == 0) {
      // This is measured on the first refreshDone, after layout. For example, a bottom of 700px
      // and a toolbar bottom of 200px give 700 - 200 - 15 = 485px.
      maxOffset = mRelativeLayout.getBottom() - toolbar.getBottom() - 15;
    }
    // finishRefresh is only called while a pull is in progress, so the first load's completion
    // leaves the refresh header alone.
    if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
      refreshLayout.finishRefresh();
    }
    if (fanAdapter.getData().size() > 0) {
      showEmptyView(false);
    } else {
      showEmptyView(true);
    }
  }
}
