/*
 * Buy side of the deal form, hosted inside a GiftDealDialog. Once data is ready it reads the
 * dialog's deal type. A type of 200 hides the price row and shows the order list for a one-tap
 * bulk buy. Any other type fills the price from the dialog's selected order, locks it, and hints
 * the maximum quantity. On submit, the stored mode picks the presenter call: 100 single trade, 200
 * batch trade, 300 coin trade.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.os.Bundle;
import android.view.View;

import com.brametra.magic_star.twophase.model.GiftOrderModel;
import com.brametra.magic_star.twophase.ui.gift.presenter.DealBasePresenter;

public class BuyGiftFragment extends DealBaseFragment<DealBasePresenter> {

    private int dealMode;

    @Override
    public void initialize(Bundle save) {
        super.initialize(save);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // The parent fragment is cast to GiftDealDialog, so this fragment must be hosted by that
        // dialog or the cast throws.
        dealMode = ((GiftDealDialog) getParentFragment()).getDealType();
        if (dealMode == 200) {
            linePrice.setVisibility(View.GONE);
            submitTv.setText("一键购买");
            lineOrderList.setVisibility(View.VISIBLE);
        } else {
            // The order's price and left_num are read directly, so the dialog must hold a non-null
            // order for any type other than 200.
            GiftOrderModel order = ((GiftDealDialog) getParentFragment()).getGiftOrder();
            priceEdit.setText(order.getPrice() + "");
            numEdit.setHint("最大可购买数量" + order.getLeft_num());
            // Disabling edits, focus and the cursor together keeps the price fixed at the order's
            // value.
            priceEdit.setEnabled(false);
            priceEdit.setFocusableInTouchMode(false);
            priceEdit.setFocusable(false);
            priceEdit.setCursorVisible(false);
            submitTv.setText("购买");
        }
        recommandTv.setVisibility(View.GONE);
        priceTagTv.setText("价格:");
        numTagTv.setText("数量:");
    }


    @Override
    protected void placeOrder(int buyType, String price, String number, double money) {

        super.placeOrder(buyType, price, number, money);

        // dealMode is only set in onDataReady; before that it is 0, and any value other than 100,
        // 200 or 300 matches no case, so only the base placeOrder runs.
        switch (dealMode) {
            case 100:
                presenter.submitTrade(buyType, price, number, money);
                break;
            case 200:
                presenter.submitBatchTrade(buyType, price, number, money);
                break;
            case 300:
                presenter.submitCoinTrade(buyType, price, number, money);
                break;
        }

    }

    @Override
    protected boolean isBuyMode() {
        return true;
    }
}
