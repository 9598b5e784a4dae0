/*
 * Shows a wallet balance header above a paged list of trade orders. initViews inflates the header,
 * wires the list adapter and the refresh layout, then starts a refresh. Each refresh resets page
 * to 1 and asks the presenter for the finance summary and the first order page. showFinanceModel,
 * appendOrders and registerTransitionListener are the public entry points for loaded data.
 * appendOrders advances page, and the adapter's load-more callback uses it to request later pages,
 * while EventBus messages can reload or blank the header.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.KolTradeOrder;
import com.brametra.magic_star.model.KolTradeOrderData;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.project.activity.WalletUseActivity;
import com.brametra.magic_star.ui.project.adapter.WalletKolAdapter;
import com.brametra.magic_star.ui.wallet.presenter.WalletHcnyPresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletHcnyFragment extends AbsFragment<WalletHcnyPresenter>
{

  @BindView(R.id.recyleView)
  RecyclerView recyleView;
  @BindView(R.id.refreshLayout)
  SmoothRefreshLayout refreshLayout;

  private View headerView;

  private View useLayout;
  private WalletKolAdapter adapter;
  /**
   * The adapter is built on this list, and appendOrders changes it in place and then calls
   * notifyDataSetChanged.
   */
  private List<KolTradeOrder> orders = new ArrayList<>();
  /**
   * Next page to request. The value 1 means only the first page is pending or loaded, and
   * appendOrders sets it to the server's page number plus one.
   */
  private int page = 1;

  private TextView hcnyTotalTv;
  private TextView frezeTv; // 冻结
  private TextView detailFreezeTv;
  private TextView unfreezeTv; // 解冻中
  private TextView useTv; //可用

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_wallet_tab;
  }

  @Override
  public void initialize(Bundle savedInstanceState)
  {

  }

  @Override
  protected void initViews()
  {

    // Inflated without a parent, then given to the adapter as a list header below, so the balances
    // scroll with the orders.
    headerView = LayoutInflater.from(context).inflate(R.layout.head_wallet_hcny, null);

    hcnyTotalTv = headerView.findViewById(R.id.hcnyTotalTv);
    frezeTv = headerView.findViewById(R.id.frezeTv);
    detailFreezeTv = headerView.findViewById(R.id.detailFreezeTv);
    unfreezeTv = headerView.findViewById(R.id.unfreezeTv);
    useTv = headerView.findViewById(R.id.useTv);
    useLayout = headerView.findViewById(R.id.useLL);

    adapter = new WalletKolAdapter(R.layout.item_wallet_list, orders);
    recyleView.setHasFixedSize(true);
    recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter.addHeaderView(headerView);
    recyleView.setAdapter(adapter);

    detailFreezeTv.setOnClickListener(new ViewClickGuard(activity)
    {
      @Override
      public void handleClick(View v)
      {
      }
    });

    useLayout.setOnClickListener(new ViewClickGuard(activity)
    {
      @Override
      public void handleClick(View v)
      {
        // Passes true here, while a refresh and message code 0 both pass false.
        presenter.loadFinance(true);
      }
    });

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
    {
      @Override
      public void onLoadMoreRequested()
      {
        // While refreshLayout.isRefreshing() holds, the request is acknowledged with loadMoreComplete and no
        // page is fetched.
        if (refreshLayout.isRefreshing())
        {
          adapter.loadMoreComplete();
          return;
        }
        // Only onRefreshing fetches page 1, so load-more does nothing until appendOrders has moved
        // page past 1.
        if (page == 1)
        {
          return;
        }
        presenter.loadTradeOrderPage(page);
      }
    }, recyleView);

    // Pull-up stays enabled on the layout but performs no loading; further pages come from the
    // adapter listener, and onLoadingMore is empty.
    refreshLayout.setDisableLoadMore(false);
    refreshLayout.setDisablePerformLoadMore(true);
    refreshLayout.setHeaderView(new MyClassicHeader(getContext()));
    refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefreshing()
      {
        page = 1;
        presenter.loadFinance(false);
        presenter.loadTradeOrderPage(page);
      }

      @Override
      public void onLoadingMore()
      {
      }
    });
    // Called after the refresh listener is set, so this first refresh runs onRefreshing and loads
    // the initial data.
    refreshLayout.autoRefresh();

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MsgEvent msgEvent)
  {
    // Code 0 reloads the summary, and code 3 blanks the header with an empty FianceModel. Code 18,
    // which showFinanceModel itself posts, falls to default and does nothing here, as do other
    // codes.
    switch (msgEvent.code)
    {
      case 0:
        presenter.loadFinance(false);
        break;
      case 3:
        FianceModel emptyModel = new FianceModel();
        showFinanceModel(emptyModel);
      default:
        break;
    }
  }

  public void showFinanceModel(FianceModel model)
  {
    // Posts the model as code 18 before updating the labels. The total and usable labels both show
    // getHcny.
    EventBus.getDefault().post(new MsgEvent(18, model));
    hcnyTotalTv.setText(NumberUtils.formatStringNumber(model.getHcny()));
    useTv.setText(NumberUtils.formatStringNumber(model.getHcny()));
    unfreezeTv.setText(NumberUtils.formatStringNumber(model.getHcny_proc()));
    frezeTv.setText(NumberUtils.formatStringNumber(model.getHcnyd()));
  }

  public void appendOrders(KolTradeOrderData data)
  {
    // A null or empty list leaves page unchanged; on the first page it clears orders, and
    // load-more ends.
    if (data.getList() == null || data.getList().size() == 0)
    {
      if (page == 1)
      {
        orders.clear();
        adapter.notifyDataSetChanged();
      }
      adapter.loadMoreEnd(false);
      return;
    }
    if (page == 1)
    {
      orders.clear();
    }
    orders.addAll(data.getList());
    adapter.notifyDataSetChanged();
    // Example: page 1 with lastPage 3 sets page to 2 and calls loadMoreComplete. Page 3 with
    // lastPage 3 sets it to 4, which exceeds lastPage, so loadMoreEnd stops further requests.
    page = data.getPage() + 1;
    if (page > data.getLastPage())
    {
      adapter.loadMoreEnd(false);
    } else
    {
      adapter.loadMoreComplete();
    }
  }

  public void registerTransitionListener()
  {
    // Ends the refresh header's loading state that autoRefresh or a pull started.
    refreshLayout.refreshComplete();
  }

  public void openUseActivity(FianceModel model)
  {
    Bundle bundle = new Bundle();
    // The summary goes to the opened activity as a Parcelable extra under this key.
    bundle.putParcelable("EXTRA_HCNY_DATA", model);
    openActivity(WalletUseActivity.class, bundle);
  }

  @Override
  protected boolean useEventBus()
  {
    // Opts this fragment into EventBus delivery so onMessageEvent receives MsgEvent posts.
    return true;
  }

}
