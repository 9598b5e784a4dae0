/*
 * Sets up the shared deal form for transferring (selling). It loads the trade config with type 20
 * for the id held by the parent dialog. It relabels the form for transfer. When an order is
 * placed, it also submits the asking price.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.os.Bundle;

import com.brametra.magic_star.twophase.ui.gift.presenter.DealBasePresenter;

public class SellGiftFragment extends DealBaseFragment<DealBasePresenter> {

    /**
     * Factory that attaches an empty arguments bundle. It does not refresh any total.
     */
    public static SellGiftFragment refreshTotal() {
        Bundle bundle = new Bundle();
        SellGiftFragment fragment = new SellGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // getParentFragment() must be a GiftDealDialog, or this cast throws ClassCastException.
        int kolId = ((GiftDealDialog) getParentFragment()).getKolId();
        presenter.loadTradeConfig(kolId, 20);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // The hints and labels ask for a transfer price and quantity, and the button reads
        // "transfer".
        priceEdit.setHint("请输入转让价格");
        numEdit.setHint("请输入转让数量");
        priceTagTv.setText("价格:");
        numTagTv.setText("数量:");
        submitTv.setText("转让");
    }

    @Override
    protected void placeOrder(int id, String num, String totalFee, double price) {
        super.placeOrder(id, num, totalFee, price);
        // Runs after the base class handling and posts the price, number and id through
        // submitPrice.
        presenter.submitPrice(id, num, price);
    }

    @Override
    protected boolean isBuyMode() {
        return false;
    }

}
