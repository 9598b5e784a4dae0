/*
 * A paged list of star entries with pull-to-refresh, adapter load-more and an empty view.
 * initialize wires everything and calls autoRefresh, which runs onRefreshing to load page 1.
 * Results come back through onKolDataLoaded, which fills kolList and moves pageNum to the next
 * page. Tapping an entry opens KolActivity with that entry's fame id.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.KolFameData;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.ui.kolframe.activity.KolActivity;
import com.brametra.magic_star.ui.kolframe.adapter.KolListAdapter;
import com.brametra.magic_star.ui.kolframe.presenter.KolStarPresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class KolStarFragment extends AbsFragment<KolStarPresenter> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    /**
     * Shown by the adapter when the list is empty; tapping it starts a refresh.
     */
    private EmptyView emptyView;
    private KolListAdapter adapter;
    /**
     * Shared with the adapter, so it is always changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<KolFameModel> kolList = new ArrayList<>();

    /**
     * Next page to request; a refresh resets it to 1.
     */
    private int pageNum = 1;

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.star));
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        emptyView = new EmptyView(getContext(), null);
        emptyView.setIcon(R.drawable.icon_empty);
        adapter = new KolListAdapter(R.layout.item_main_kol, kolList);

        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);

        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                KolFameModel model = kolList.get(i);
                Bundle bundle = new Bundle();
                // The fame id travels under the same key that KolSelTag1Fragment reads as its
                // application id.
                bundle.putInt("EXTRA_PRJ_APPLYID", model.getFame_id());
                openActivity(KolActivity.class, bundle);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A running refresh will reset pageNum, so this load-more is closed without a
                // request.
                if (refreshLayout.isRefreshing()) {
                    adapter.loadMoreComplete();
                    return;
                }
                // The first argument is 1 in both load calls; only the page number changes.
                presenter.loadStars(1, pageNum);
            }
        }, recyleView);

        emptyView.setOnClickPrompt(new EmptyView.OnClickPromptListener() {
            @Override
            public void onClick2(View view) {
                // Avoids starting a second refresh while one is already running.
                if (refreshLayout.isRefreshing()) return;
                refreshLayout.autoRefresh();
            }
        });

        // The refresh layout does not perform load-more itself; the adapter listener does the
        // paging.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                pageNum = 1;
                presenter.loadStars(1, pageNum);
            }

            @Override
            public void onLoadingMore() {

            }
        });

        // Starts the first load through onRefreshing, with pageNum set to 1.
        refreshLayout.autoRefresh();
    }

    public void onKolDataLoaded(KolFameData fameData) {
        // A null or empty list leaves pageNum unchanged; on the first page it clears the list, and
        // load-more ends.
        if (fameData.getList() == null || fameData.getList().size() == 0) {
            if (pageNum == 1) {
                kolList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd(false);
            return;
        }
        // Page 1 replaces the list, and later pages append to it.
        if (pageNum == 1) {
            kolList.clear();
        }
        kolList.addAll(fameData.getList());
        adapter.notifyDataSetChanged();

        // pageNum follows the page the server reports. For example, page 1 with lastPage 1 gives
        // pageNum 2, and since 2 > 1, load-more ends; with lastPage 4, more can load.
        pageNum = fameData.getPage();


        pageNum++;
        if (pageNum > fameData.getLastPage()) {
            adapter.loadMoreEnd(false);

        } else {

            adapter.loadMoreComplete();
        }
    }

    public void stopRefresh() {
        refreshLayout.refreshComplete();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_star_list;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}
