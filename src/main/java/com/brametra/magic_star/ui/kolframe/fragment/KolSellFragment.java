/*
 * Sell variant of the shared deal screen. On start it loads finance data and the coin price for
 * the current dealType, and it relabels the price, amount, coin and submit views for selling. It
 * turns automatic pricing off and sends the trade after the base class has run its own submit
 * step.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.model.KolCoinModel;
import com.brametra.magic_star.ui.kolframe.presenter.KolBaseDealPresenter;

import java.util.List;

/**
 * 卖出界面
 */
public class KolSellFragment extends KolBaseDealFragment<KolBaseDealPresenter> {

    public static KolSellFragment newInstance() {
        KolSellFragment frag = new KolSellFragment();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        presenter.loadFinance();
        // The same constant 20 is passed to submitTrade, so the price lookup and the trade use the
        // same value.
        presenter.loadCoinPrice(dealType, 20);


    }

    @Override
    protected void initUiByDealType() {
        super.initUiByDealType();

        priceTagTv.setText(getString(R.string.sell_price_hover));
        numTagTv.setText(getString(R.string.sell_num_hover));
        useCoinTagTv.setText(getString(R.string.convert_hover));
        submitTv.setText(getString(R.string.sellOut));
    }

    @Override
    protected void showCoinPicker() {
        super.showCoinPicker();
    }

    @Override
    protected boolean isAutoPrice() {
        // Returning false opts this screen out of the base class's automatic price behaviour.
        return false;
    }

    @Override
    protected void doSubmit(String payPassword, int dealType, String price, String num, List<KolCoinModel> coins) {
        // The base step runs first, then the trade is sent with the same arguments plus 20.
        super.doSubmit(payPassword, dealType, price, num, coins);

        presenter.submitTrade(payPassword, dealType, price, num, 20, coins);
    }
}
