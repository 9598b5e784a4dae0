/*
 * Shows a paged list of bills of one type, filled by pull-to-refresh and extended by the adapter's
 * load-more. page holds the next page to request. A refresh resets it to 1 and asks the presenter
 * for that page, and load-more requests whatever page currently holds. showBillData replaces the
 * list when page is 1 and appends otherwise, then moves page past the returned page. The fragment
 * also takes pay results from the event bus and forwards completed ones to the presenter's
 * submitPayOrder with the channel code 10 or 20.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.Bill;
import com.brametra.magic_star.model.BillData;
import com.brametra.magic_star.model.PayResult;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.WxPayResult;
import com.brametra.magic_star.ui.wallet.adapter.WalletBillListAdapter;
import com.brametra.magic_star.ui.wallet.presenter.WalletBillListPresenter;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletBillListFragmet extends AbsBackFragment<WalletBillListPresenter>  {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    private EmptyView emptyView;
    private WalletBillListAdapter adapter;

    private List<Bill> billList = new ArrayList<>();
    /**
     * Defaults to 10, which also picks the charge-record title. The EXTRA_TYPE argument replaces
     * it in initViews.
     */
    private int type = 10;

    /**
     * Starts at 1. While it is still 1, no page has been appended since the last refresh.
     */
    private int page = 1;

    public static WalletBillListFragmet newInstance(int type) {
        Bundle args = new Bundle();
        WalletBillListFragmet fragment = new WalletBillListFragmet();
        fragment.setArguments(args);
        args.putInt("EXTRA_TYPE", type);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the argument is absent, the type falls back to 10.
            type = bundle.getInt("EXTRA_TYPE", 10);
        }

        // The empty view stays hidden until showBillData receives an empty page.
        emptyView = new EmptyView(getContext(),null);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar mSimToolbar = (SimToolbar) toolbar;
        // A type of 10 gets the charge-record title, and any other value gets the pickup-record
        // title.
        if(type == 10){
            mSimToolbar.setCusMainTiltle(getString(R.string.charge_record));
        }else {
            mSimToolbar.setCusMainTiltle(getString(R.string.pickup_record));
        }
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        adapter = new WalletBillListAdapter(R.layout.item_hcny_gc_list,billList);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setItemType(type);
        recyleView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (refreshLayout == null) return;
                // While a pull refresh is running, load-more is closed at once, so the page-1
                // result of the refresh is not mixed with an appended page.
                if (refreshLayout.isRefreshing()) {
                    adapter.loadMoreComplete();
                } else {
                    // A page of 1 means nothing has been shown since the last refresh, so there is
                    // nothing to continue and no request is sent.
                    if (page == 1){
                        adapter.loadMoreComplete();
                        return;
                    }
                    presenter.loadBillPage(type, page);
                }
            }
        }, recyleView);

        emptyView.setOnClickPrompt(new EmptyView.OnClickPromptListener() {
            @Override
            public void onClick2(View view) {
                if (refreshLayout == null) return;
                if (refreshLayout.isRefreshing()) return;
                // Tapping the empty view starts a new refresh, unless one is already running.
                refreshLayout.autoRefresh();
            }
        });

        // Paging runs through the adapter's load-more listener above, and the layout's own
        // onLoadingMore is left empty.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // The page is reset before the request so that showBillData treats the result as a
                // fresh first page and clears the old rows.
                page = 1;
                presenter.loadBillPage(type, page);
            }

            @Override
            public void onLoadingMore() {

            }
        });

        // autoRefresh triggers onRefreshing, which makes the first request for page 1.
        if (refreshLayout == null) return;
            refreshLayout.autoRefresh();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent messageEvent) {
        // Code 16 carries a PayResult and code 50 carries a WxPayResult. Any other code is
        // ignored.
        switch (messageEvent.code) {
            case 16: {
                PayResult aliPayResult = (PayResult) messageEvent.data;

                if (aliPayResult.checkSuccess()) {
                    // Only a result that passes checkSuccess is submitted, tagged with channel 10.
                    presenter.submitPayOrder(aliPayResult.getResult(),
                            10);
                } else {
                    showToast(getString(R.string.pay_with_noComplete));
                }
                break;
            }
            case 50: {

                WxPayResult wxPayResult = (WxPayResult) messageEvent.data;
                // Codes -2 and -1 both show the not-completed toast. Code 0 shows the finished
                // toast and submits the base response serialized as JSON with channel 20. Any
                // other code does nothing.
                if (wxPayResult.getCode() == -2) {
                    showToast(getString(R.string.pay_with_noComplete));
                } else if (wxPayResult.getCode() == -1) {
                    showToast(getString(R.string.pay_with_noComplete));
                } else if (wxPayResult.getCode() == 0) {
                    showToast(getString(R.string.pay_end));
                    //调用微信支付回调方法
                    presenter.submitPayOrder(JSON.toJSONString(wxPayResult.getBaseResp()),
                            20);
                }
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_depute_list;
    }

    public void showBillData(BillData data) {
        // An empty or missing page shows the empty view, clears the list on a refresh and ends
        // load-more; page stays as it was.
        if (data.getBilllist() == null || data.getBilllist().size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            if (page == 1){
                billList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd(false);
            return;
        }
        emptyView.setVisibility(View.GONE);
        if (page == 1){
            billList.clear();
        }
        billList.addAll(data.getBilllist());
        adapter.notifyDataSetChanged();
        // Example: a returned page 2 with lastpage 3 gives page 3, and load-more stays open. A
        // returned page 3 gives page 4, which exceeds 3, so load-more ends.
        page = data.getPage() + 1;
        if (page > data.getLastpage() ){
            adapter.loadMoreEnd(false);
        }else {
            adapter.loadMoreComplete();
        }

    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * Stops the pull-to-refresh indicator.
     */
    public void registerTransitionListener() {
        refreshLayout.refreshComplete();
    }

    public void unregisterTransitionListener() {
        // Reloads the first page without the refresh animation. The result replaces the list
        // because page is 1.
        page = 1;
        presenter.loadBillPage(type,page);
    }
}
