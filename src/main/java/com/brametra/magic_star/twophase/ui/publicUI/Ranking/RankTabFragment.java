/*
 * Shows one paged ranking list. onLazyLoad asks RankingPresenter for page 1 with a progress
 * dialog, and each load-more asks for the page after the last one that returned rows. The
 * presenter calls showRanking with the rows and then unregisterTransitionListener, which stops the
 * loading footer and toggles an empty footer view. page and requestedPage are shared between the
 * listener and showRanking, so a failed or empty load leaves page unchanged and the next scroll
 * retries the same page number.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Ranking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.twophase.model.RankingListModel;
import com.brametra.magic_star.twophase.model.RankingModel;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.widgets.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RankTabFragment extends AbsLazyFragment<RankingPresenter> {
    /**
     * Last page whose rows were shown. It starts at 1, and showRanking uses a requested page of 1
     * to mean "replace the list".
     */
    private int page=1;
    /**
     * Page number of the request in flight; showRanking compares it with 1 to choose between
     * replacing and appending rows.
     */
    private int requestedPage=1;
    @BindView(R.id.ranks_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;
    private RankAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews, so it is created in the instance
     * initializer before any view setup runs.
     */
    private List<RankingListModel> dataList;
    protected EmptyView emptyView;

    {
        dataList = new ArrayList<>();
    }

    public static RankTabFragment newInstance() {
        Bundle args = new Bundle();
        RankTabFragment fragment = new RankTabFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_time_tab_archives;
    }

    @Override
    protected void initViews() {
        Glide.with(context).load(R.mipmap.footer_gif).into(image_foot_gif);
        // Pull-to-refresh is off and the header has zero height, so only the load-more footer,
        // given height 50, is active.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0.0F);
        mRefreshLayout.setFooterHeight(50.0F);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RankAdapter(R.layout.item_rank_data_layout, dataList);
        adapter.setMode(1);
        mRecyclerView.setAdapter(adapter);
        // The empty view is created here but is attached as a footer only by toggleEmptyView.
        emptyView = new EmptyView(getContext(), null);

    }

    @Override
    public void onFragmentInvisible() {

    }

    @Override
    public void onLazyLoad() {
        presenter.loadRanking(ApiUrls.listByMarketPriceUrl,page,1);
        // Listeners are set after the first request is sent; calling onLazyLoad again replaces
        // them rather than stacking them.
        bindListeners();
    }
    private void bindListeners() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced only once rows arrive. Passing 0 means no dialog is
                // shown for load-more.
                requestedPage=page+1;
                mRecyclerView.stopScroll();
                presenter.loadRanking(ApiUrls.listByMarketPriceUrl,requestedPage,0);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter argument is the clicked list's own adapter, so position indexes its
                // current data, including appended pages.
                RankingListModel twelveStarBean=(RankingListModel)adapter.getData().get(position);
                Bundle bundle=new Bundle();
                bundle.putInt("EXTRA_FAME_ID",twelveStarBean.getId());
                openActivity(TimeShelfDetailActivity.class,bundle);
            }
        });
    }
    /**
     * Example: load-more sets requestedPage to 2; if rows come back, page becomes 2 and they are
     * appended; if the list is null or empty, nothing changes and the next load-more asks for page
     * 2 again.
     */
    public void showRanking(RankingModel data){
        List<RankingListModel> rankList=data.getList();
        if (rankList!=null&&rankList.size()>0) {
            page=requestedPage;
            if (requestedPage == 1) {
                adapter.setNewData(rankList);
            } else {
                adapter.addData(rankList);
            }
        }
    }

    // 结束刷新/加载，并按数据是否为空切换空视图
    public void unregisterTransitionListener() {
        if (mRefreshLayout==null){
            return;
        }
        // Only the finish call matching the layout's current state is made.
        if (mRefreshLayout.getState()== com.scwang.smartrefresh.layout.constant.RefreshState.Loading){
            mRefreshLayout.finishLoadMore();
        }
        if (mRefreshLayout.getState()== com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing){
            mRefreshLayout.finishRefresh();
        }
        // Runs after every request ends, so an empty first page shows the empty footer and any
        // later rows remove it.
        if (adapter.getData().size() > 0) {
            toggleEmptyView(false);
        } else {
            toggleEmptyView(true);
        }
    }
    public void toggleEmptyView(boolean toggle) {
        if (toggle) {
            // getParent guards against adding the same footer twice or removing one that is not
            // attached, and setupRefresh is called only on an actual change.
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
                setupRefresh(mRefreshLayout, false);
            }
        } else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
                setupRefresh(mRefreshLayout, true);
            }
        }
    }

    @Override
    public void onFragmentVisible() {

    }
}
