/*
 * Shows a paged list of FreezeModel records for the frameId passed in the fragment arguments, with
 * pull-to-refresh and adapter-driven load-more. The fields page and freezeList are the shared
 * state. initialize() requests the first page, a refresh resets page to 1 and requests again, and
 * load-more requests the current page. showFreezeList() either replaces or appends items, then
 * moves page on or ends load-more. registerTransitionListener() only stops the refresh indicator.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.FreezeData;
import com.brametra.magic_star.model.FreezeModel;
import com.brametra.magic_star.ui.wallet.adapter.WalletShouyiListAdapter;
import com.brametra.magic_star.ui.wallet.presenter.WalletSouyiListPresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class WalletShouyiListFragment extends AbsFragment<WalletSouyiListPresenter> {
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    private WalletShouyiListAdapter adapter;
    /**
     * Stays 0 when the arguments lack the key, and initialize() treats 0 as a reason to leave the
     * screen.
     */
    private int frameId;
    private EmptyView emptyView;
    private List<FreezeModel> freezeList=new ArrayList<>();
    /**
     * The next page to request. It starts at 1, is reset to 1 by a refresh, and otherwise is set
     * only from the server's page number in showFreezeList.
     */
    private int page=1;

    public static WalletShouyiListFragment newInstance(int frameId){
        Bundle bundle=new Bundle();
        WalletShouyiListFragment fragment=new WalletShouyiListFragment();
        bundle.putInt("EXTRA_KEY_FRAMEID",frameId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar= (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.shouyi_record));
        // The toolbar title is set here, and the method returns 0 rather than a toolbar id.
        return 0;
    }

    @Override
    protected void initViews() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            frameId=bundle.getInt("EXTRA_KEY_FRAMEID",0);
        }
        emptyView=new EmptyView(context,null);
        adapter=new WalletShouyiListAdapter(R.layout.item_wallet_list,freezeList);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(emptyView);
        recyleView.setAdapter(adapter);
        // The item click listener is set but does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While isRefreshing() reports true, load-more is closed at once and no request is made.
                if (refreshLayout.isRefreshing()){
                    adapter.loadMoreComplete();
                    return;
                }
                // page is still 1 only when no non-empty page has arrived since the last reset, so
                // load-more is closed and no request is sent. Loading the first page is left to
                // initialize() and to refresh.
                if (page==1){
                    adapter.loadMoreComplete();
                    return;
                }
                presenter.loadFreezeList(frameId,page);
            }
        },recyleView);

        // The layout's own load-more does not run (setDisablePerformLoadMore), so paging is driven
        // only by the adapter listener above, while onLoadingMore stays empty.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Resetting page before the request makes showFreezeList replace the list instead
                // of appending to it.
                page=1;
                presenter.loadFreezeList(frameId,page);
            }

            @Override
            public void onLoadingMore() {

            }
        });
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // frameId is read in initViews, which must run before this method, so it is already set or
        // still 0 here.
        if (frameId==0){
            activity.onBackPressed();
            return;
        }
       presenter.loadFreezeList(frameId,page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_freze;
    }

    /**
     * A null or empty list returns early, leaving page as it was; on the first page it clears the
     * items, and load-more ends. data itself must not be null.
     */
    public void showFreezeList(FreezeData data){
        // If the first page comes back empty, the stale items are cleared and the empty view
        // shows. On later pages the items already shown are kept.
        if (data.getList()==null||data.getList().size()==0){
            if (page==1){
                freezeList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd(false);
            return;
        }
        if (page==1){
            freezeList.clear();
        }
        freezeList.addAll(data.getList());
        adapter.notifyDataSetChanged();
        // For example, getPage()=2 and getLastPage()=3 give page=3, which is not greater than 3,
        // so load-more stays open. With getLastPage()=2, page 3 is past the end and load-more
        // ends.
        page=data.getPage()+1;
        if (page>data.getLastPage()){
            adapter.loadMoreEnd(false);
        }else {
            adapter.loadMoreComplete();
        }
    }

    public void registerTransitionListener(){
        // Only stops the refresh animation, whether or not a request succeeded.
        refreshLayout.refreshComplete();
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

}
