/*
 * Shows a paged list of MineralInfo records for one type taken from the fragment arguments, with
 * pull-to-refresh and load-more. A refresh resets currentPage to 1 and asks the presenter for that
 * page. onMineralDataLoaded merges each result into mineralList, which the adapter shares, and
 * sets currentPage to the next page to request. Reaching the list end requests currentPage, unless
 * a refresh is running or page 1 is still awaited. The type also picks the toolbar title and
 * column labels, and it is passed to the adapter as its mode.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.MineralData;
import com.brametra.magic_star.model.MineralInfo;
import com.brametra.magic_star.ui.person.adapter.WkRecAdapter;
import com.brametra.magic_star.ui.person.presenter.WakuangPresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class WakuangFragment extends AbsFragment<WakuangPresenter> {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;

    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.numTv)
    TextView numTv;

    @BindView(R.id.timeTv)
    TextView timeTv;

    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    private WkRecAdapter adapter;
    /**
     * Stays 1 when there are no arguments; if arguments exist but lack EXTRA_TYPE, getInt yields
     * 0.
     */
    private int type = 1;
    private List<MineralInfo> mineralList = new ArrayList<>();
    /**
     * Next page to request. It is 0 until the first refresh, 1 while page 1 is pending, and the
     * loaded page + 1 after each result.
     */
    private int currentPage = 0;
    /**
     * Created in initViews and set as the adapter's empty view; tapping its prompt starts a
     * refresh.
     */
    private EmptyView emptyView;

    public static WakuangFragment newInstance(int type) {
        Bundle args = new Bundle();
        WakuangFragment fragment = new WakuangFragment();
        args.putInt("EXTRA_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("EXTRA_TYPE");
        }
        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        // Types 0, 2 and 3 set their own title and label texts. Any other value, including the
        // default 1, sets only the title and keeps the layout's own labels.
        if (type == 0) {
            toolbar.setCusMainTiltle(getString(R.string.click_wk));
            nameTv.setText(getString(R.string.get_coin));
            numTv.setText(getString(R.string.num));
        } else if (type == 2) {
            toolbar.setCusMainTiltle(getString(R.string.invite_wk));
            nameTv.setText(getString(R.string.get_coin));
            numTv.setText(getString(R.string.num_hit));
        } else if (type == 3) {
            toolbar.setCusMainTiltle(getString(R.string.hode_fenhong));
            nameTv.setText(getString(R.string.market));
            numTv.setText(getString(R.string.num));
        } else {
            toolbar.setCusMainTiltle(getString(R.string.deal_fenhong));
        }
        adapter = new WkRecAdapter(R.layout.item_wk_list, mineralList);
        // The adapter receives the same type, so its rows match the labels chosen above.
        adapter.setMode(type);
        adapter.setEnableLoadMore(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);

        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While refreshLayout.isRefreshing() is true, a load-more request is closed at once and no
                // page is requested.
                if (refreshLayout.isRefreshing()) {
                    adapter.loadMoreComplete();
                    return;
                }
                // currentPage is 1 only from the start of a refresh until page 1 arrives; a
                // request here would ask for page 1 a second time, so it is skipped.
                if (currentPage == 1) {
                    return;
                }
                presenter.dispatchByType(type, currentPage);
            }
        }, recyleView);


        emptyView.setOnClickPrompt(new EmptyView.OnClickPromptListener() {
            @Override
            public void onClick2(View v) {
                // Ignores taps while a refresh is already running, so only one page-1 request is
                // started.
                if (refreshLayout.isRefreshing()) {
                    return;
                }
                refreshLayout.autoRefresh();
            }
        });

        // The layout's own load-more stays enabled but is never performed; paging runs through the
        // adapter's load-more listener instead.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(
                new SmoothRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefreshing() {
                        // Resetting to 1 before the request makes onMineralDataLoaded treat the
                        // reply as a fresh first page.
                        currentPage = 1;
                        presenter.dispatchByType(type, currentPage);
                    }

                    @Override
                    public void onLoadingMore() {}
                });
        // Starts the first refresh right away, which loads page 1 when the page opens.
        refreshLayout.autoRefresh();
    }

    public void onMineralDataLoaded(MineralData data) {
        // While a refresh waits for page 1, a later page that arrives first is dropped.
        if (currentPage == 1 && data != null && data.getPage() != 1) {
            adapter.loadMoreComplete();
            return;
        }
        // Page 1 replaces the list and later pages append to it. Null data during a refresh still
        // clears the list and leaves currentPage at 1.
        if (currentPage == 1) {
            mineralList.clear();
        }
        if (data != null && data.getList() != null) {
            mineralList.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        if (data == null) {
            adapter.loadMoreComplete();
            return;
        }
        // For data page 2 with lastPage 3, currentPage becomes 3 and more pages can load. For page
        // 3 it becomes 4, which exceeds 3, so load-more is ended.
        currentPage = data.getPage() + 1;
        if (currentPage > data.getLastPage()) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Ends the refresh-layout animation; onRefreshing never calls it, so refreshing state lasts
     * until this is called.
     */
    public void finishRefresh() {
        refreshLayout.refreshComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wakuang;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}
