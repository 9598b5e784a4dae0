/*
 * Fills each list row from a KolTradeOrder, writing the price, quantity, creation time and opt
 * value into four text views in that order.
 */
package com.brametra.magic_star.ui.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.KolTradeOrder;
import com.brametra.magic_star.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

public class ReleaseTicketListAdapter extends BaseQuickAdapter {

    public ReleaseTicketListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to KolTradeOrder, so any other item type in the list throws
        // ClassCastException when bound.
        convertOrder(helper,(KolTradeOrder)item);
    }

    protected void convertOrder(BaseViewHolder helper,KolTradeOrder order){
        helper.setText(R.id.oneTv,order.getPrice());

        helper.setText(R.id.twoTv, order.getNum());

        // create_time is in seconds; multiplying by 1000L gives milliseconds as a long, without
        // int overflow, for the Date passed to formatSmart.
        helper.setText(R.id.threeTv, DateFormatUtils.formatSmart(new Date(order.getCreate_time() *1000L)));

        helper.setText(R.id.fourTv,order.getOpt());

    }

}
