/*
 * Binds a list of TradesModel items into rows that show price and quantity.
 */
package com.brametra.magic_star.twophase.ui.gift.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.TradesModel;

import java.util.List;

public class DialogOrderAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so every item must be a TradesModel or this cast throws
        // ClassCastException.
        final TradesModel model = (TradesModel) item;
        bindTrade(helper, model);
    }

    public DialogOrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindTrade(BaseViewHolder holder, TradesModel model) {
        // The empty-string prefix turns each value into text before it reaches setText.
        holder.setText(R.id.tvCardPrice, "" + model.getPrice());
        holder.setText(R.id.tvCardNumber, "" + model.getNum());
    }
}
