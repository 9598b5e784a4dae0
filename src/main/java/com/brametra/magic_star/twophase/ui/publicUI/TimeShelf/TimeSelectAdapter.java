/*
 * Lists chosen goods rows: convert hands each item to bindItem, which shows the name and the price
 * followed by a fixed Chinese unit suffix, and registers the delete area as a child click target.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.TimeGoodsListModel;

import java.util.List;

public class TimeSelectAdapter extends BaseQuickAdapter<TimeGoodsListModel, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, TimeGoodsListModel item) {
        bindItem(helper, item);
    }

    public TimeSelectAdapter(int layoutResId, @Nullable List<TimeGoodsListModel> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, TimeGoodsListModel item) {
        // Taps on relativeDelete go to the adapter's item-child-click listener, not to the row
        // click.
        helper.addOnClickListener(R.id.relativeDelete);
        helper.setText(R.id.selectName,item.getGoods_name());
        helper.setText(R.id.selectNumber,item.getGoods_price()+"张魔星卡");
    }
}
