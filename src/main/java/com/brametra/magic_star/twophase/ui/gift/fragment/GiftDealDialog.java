/*
 * Hosts the buy or sell form in a bottom-animated dialog. Callers set the KOL id, deal type and
 * gift order before showing it; initData then adds a child fragment chosen by deal type, and
 * children read those values back through the getters.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.GiftOrderModel;
import com.brametra.magic_star.twophase.ui.publicUI.Transaction.MXBuyDialogFragment;
import com.brametra.magic_star.widgets.dialog.BaseDialogFragment;

public class GiftDealDialog extends BaseDialogFragment {

    private int kolId = 0;
    /**
     * Defaults to 100 when the caller sets nothing. Values other than 100, 200, 300 and 400 add no
     * child fragment.
     */
    private int dealType = 100;

    private GiftOrderModel giftOrder = null;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Deal type is read once here, so setDealType must be called before the dialog
        // initialises.
        if (dealType == 100 || dealType == 200 || dealType == 300) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.contentFl, MXBuyDialogFragment.newInstance())//买入
                    .commit();
        } else if (dealType == 400) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.contentFl, SellGiftFragment.refreshTotal())//卖出
                    .commit();
        }
    }

    public int getKolId() {
        return kolId;
    }

    public void setKolId(int kolId) {
        this.kolId = kolId;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }


    @Override
    protected int getWindowAnimations() {
        return R.style.dialogBottomInAnim;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_deal_fragment;
    }

    public GiftOrderModel getGiftOrder() {
        return giftOrder;
    }

    public void setGiftOrder(GiftOrderModel giftOrder) {
        this.giftOrder = giftOrder;
    }
}
