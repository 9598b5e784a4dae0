/*
 * Shows a market's coins in a four-column grid and reports the chosen coin. initViews reads the
 * market name and builds the empty view; onLazyLoad sets up the adapter over the shared coins list
 * and asks the presenter for that market's coins; setCoins then refills that same list. A click
 * posts a MsgEvent with the parent dialog's selected index and the coin, then dismisses the parent
 * dialog.
 */
package com.brametra.magic_star.ui.common;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.Coin;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.common.adpater.CoinListAdapter;
import com.brametra.magic_star.ui.common.presenter.CoinListPresenter;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.dialog.MyDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoinListFragment extends AbsLazyFragment<CoinListPresenter>  {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    private List<Coin> coins = new ArrayList<>();
    private EmptyView emptyView;
    private CoinListAdapter adapter;
    /**
     *交易所名称
     */
    private String marketName = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coin_list;
    }
    /**
     * The market name travels in the arguments Bundle, so it is still there when initViews reads
     * it back.
     */
    public static CoinListFragment newInstance(String marketName){
        Bundle bundle = new Bundle();
        CoinListFragment coinListFragment = new CoinListFragment();
        bundle.putString("extra_market_name",marketName);
        coinListFragment.setArguments(bundle);
        return coinListFragment;
    }
    @Override
    protected void initViews() {

        Bundle arguments = getArguments();
        if(arguments != null){
            // A missing name falls back to an empty string, which is what gets passed to
            // loadCoins.
            marketName = arguments.getString("extra_market_name","");
        }
        emptyView = new EmptyView(getContext(),null);
        // Pushes the empty-state content 45 dp down from the top.
        emptyView.setContentMarginTop(DensityUtils.dp2px(45.0F));
    }


    @Override
    public void onLazyLoad() {
        recyleView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // The adapter shares the coins list, so setCoins refreshes it by changing that list in
        // place.
        adapter = new CoinListAdapter(R.layout.item_dialog_coin,coins);
        recyleView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parent fragment is cast to MyDialogFragment, so this fragment has to be
                // hosted inside one.
                EventBus.getDefault().post(new MsgEvent(((MyDialogFragment)getParentFragment()).getSelectedIndex(),coins.get(position)));
                ((MyDialogFragment)getParentFragment()).dismiss();
            }
        });
        presenter.loadCoins(marketName);
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInvisible() {

    }

    public void setCoins(List<Coin> coins) {
        // A null result becomes an empty list, which clears the grid and leaves the empty view
        // showing.
        if(coins == null){
            coins = new ArrayList<>();
        }
        this.coins.clear();
        this.coins.addAll(coins);
        // adapter is set in onLazyLoad, so setCoins has to be called after that.
        adapter.notifyDataSetChanged();
    }
}
