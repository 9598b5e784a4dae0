/*
 * Binds GiftOrderModel rows for an order list: formatted creation time, formatted price, remaining
 * quantity and the seller name.
 */
package com.brametra.magic_star.twophase.ui.gift.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.GiftOrderModel;
import com.brametra.magic_star.utils.DateFormatter;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.List;

/**
 * 列表-适配器
 */
public class GiftDetailListAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast without a check, so the list must hold only GiftOrderModel objects.
        final GiftOrderModel model = (GiftOrderModel) item;
        bindOrder(helper, model);
    }

    public GiftDetailListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 绑定数据
     */
    protected void bindOrder(BaseViewHolder holder, GiftOrderModel model) {
        // Registering changeTv as a child click target routes its taps to the adapter's item-child
        // listener rather than the row click.
        holder.addOnClickListener(R.id.changeTv);
        holder.setVisible(R.id.changeTv, true);
        // DateFormatter takes a string, so create_time is turned into text first.
        holder.setText(R.id.timeTv, DateFormatter.formatTimestamp("" + model.getCreate_time()));
        holder.setText(R.id.priceTv, NumberUtils.formatNumber(model.getPrice()));
        holder.setText(R.id.numTv, "数量:\t" + model.getLeft_num());
        // An empty or null nickname falls back to the fixed label 魔星卡, so the name cell is never
        // blank.
        if (TextUtils.isEmpty(model.getNick_name()))
            holder.setText(R.id.od_name, "魔星卡");
        else
            holder.setText(R.id.od_name, model.getNick_name());
    }
}
