/*
 * Binds coin holding rows: convert casts each item to CoinChiyouModel, and bindCoinItem fills the
 * avatar, name, total, change rate, income, holding count and market price.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.CoinChiyouModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;

import java.util.List;

public class AttentionCHengjListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items of any other type make this cast throw.
        bindCoinItem(helper, (CoinChiyouModel) item);
    }

    public AttentionCHengjListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindCoinItem(BaseViewHolder helper, CoinChiyouModel item) {
        ImageLoader3.getInstance()
                .loadImage((ImageView) helper.getView(R.id.headImg), item.getUser_logo());

        helper.setText(R.id.nameTv, item.getVitualName());
        helper.setText(R.id.ticketPricesTv, NumberUtils.formatNumber(item.getTotal()));
        // The change is formatted with a percent sign appended, and its parsed sign picks the
        // background: negative gets fall, zero or positive gets rise.
        helper.setText(R.id.rateTv, NumberUtils.formatStringNumber(item.getChange()) + "%");
        if (NumberUtils.parseDouble(item.getChange()) < 0) {
            ((TextView) helper.getView(R.id.rateTv)).setBackgroundResource(R.drawable.icon_rate_fall);
        } else {
            ((TextView) helper.getView(R.id.rateTv)).setBackgroundResource(R.drawable.icon_rate_rise);
        }


        helper.setText(R.id.shouyiTv, NumberUtils.formatNumber(item.getIncome()));
        helper.setText(R.id.chiyouTv, NumberUtils.formatNumber(item.getNum()));

        // Market price goes through formatNumber, whereas the rate above uses formatStringNumber.
        helper.setText(R.id.curPriceTv, NumberUtils.formatNumber(item.getMarket_price()));

    }
}
