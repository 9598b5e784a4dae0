/*
 * Binds KolTradeOrder rows for a BaseQuickAdapter list.
 */
package com.brametra.magic_star.ui.project.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.KolTradeOrder;

import java.util.List;

public class WalletKolAdapter extends BaseQuickAdapter<KolTradeOrder, BaseViewHolder> {


    public WalletKolAdapter(int layoutResId, @Nullable List<KolTradeOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KolTradeOrder item) {
        bindItem(helper, item);
    }

    /**
     * Only the statusTv text is set, from getOpt. convert delegates here, so a subclass can
     * override the row binding.
     */
    protected void bindItem(BaseViewHolder holder, KolTradeOrder data) {
        holder.setText(R.id.statusTv, data.getOpt());
    }
}
