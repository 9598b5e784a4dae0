/*
 * Binds each Capital into one list row: convert hands off to bindCapitalItem, which styles the row
 * by where it sits among the data rows and then fills the title, the three amount views, the icon
 * and the four action buttons. The first data row gets the dark drawables and colours and the
 * charge and tixian labels. All later rows get the light ones and the phurase and huigo labels. A
 * private flag, hideAmounts, chooses between formatted amounts and maskText.
 */
package com.brametra.magic_star.ui.main.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.Capital;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;

import java.util.List;

public class CapitalAdapter extends BaseQuickAdapter<Capital, BaseViewHolder> {

    /**
     * When true, the three amount views show maskText instead of numbers; it starts as false.
     */
    private boolean hideAmounts = false;
    /**
     * Placeholder text put in each amount view while hideAmounts is true.
     */
    private String maskText = "***";

    public CapitalAdapter(int layoutResId, @Nullable List<Capital> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Capital item) {
        // All binding work is in bindCapitalItem, which is protected and so can be overridden or
        // called by a subclass.
        bindCapitalItem(helper, item);
    }

    protected void bindCapitalItem(BaseViewHolder helper, Capital capital) {
        // Dark styling applies only to the first data row (adapter position equals getHeaderLayoutCount());
        // every other row gets the light styling below.
        if (0 == helper.getAdapterPosition() - getHeaderLayoutCount()) {
            helper.setBackgroundRes(R.id.bootomLl, R.drawable.item_border_bottom_gray);
            helper.setBackgroundRes(R.id.itemRl, R.drawable.item_border_gray);
            helper.setTextColor(R.id.titleTv, ContextCompat.getColor(mContext, R.color.color_aebbca));
            helper.setTextColor(R.id.totalMoneyTv, ContextCompat.getColor(mContext, R.color.color_eff2f5));
            helper.setTextColor(R.id.useMoneyTv, ContextCompat.getColor(mContext, R.color.color_aebbca));
            helper.setTextColor(R.id.frezeMoneyTv, ContextCompat.getColor(mContext, R.color.color_aebbca));
            helper.setTextColor(R.id.chargeTv, ContextCompat.getColor(mContext, R.color.color_404c5f));
            helper.setTextColor(R.id.getCoiTv, ContextCompat.getColor(mContext, R.color.color_404c5f));
            helper.setTextColor(R.id.billTv, ContextCompat.getColor(mContext, R.color.color_404c5f));
            helper.setTextColor(R.id.dealTv, ContextCompat.getColor(mContext, R.color.color_404c5f));
            helper.setBackgroundColor(R.id.line, ContextCompat.getColor(mContext, R.color.color_253644));
            // The same two view ids carry different labels by row: the first data row shows charge
            // and tixian, every other row phurase and huigo.
            helper.setText(R.id.chargeTv, mContext.getString(R.string.charge));
            helper.setText(R.id.getCoiTv, mContext.getString(R.string.tixian));
        } else {
            helper.setBackgroundRes(R.id.bootomLl, R.drawable.item_border_bottom);
            helper.setBackgroundRes(R.id.itemRl, R.drawable.item_border);
            helper.setTextColor(R.id.titleTv, ContextCompat.getColor(mContext, R.color.color_666666));
            helper.setTextColor(R.id.totalMoneyTv, ContextCompat.getColor(mContext, R.color.color_333333));
            helper.setTextColor(R.id.useMoneyTv, ContextCompat.getColor(mContext, R.color.color_666666));
            helper.setTextColor(R.id.frezeMoneyTv, ContextCompat.getColor(mContext, R.color.color_666666));
            helper.setTextColor(R.id.chargeTv, ContextCompat.getColor(mContext, R.color.color_333333));
            helper.setTextColor(R.id.getCoiTv, ContextCompat.getColor(mContext, R.color.color_333333));
            helper.setTextColor(R.id.billTv, ContextCompat.getColor(mContext, R.color.color_333333));
            helper.setTextColor(R.id.dealTv, ContextCompat.getColor(mContext, R.color.color_333333));
            helper.setBackgroundColor(R.id.line, ContextCompat.getColor(mContext, R.color.color_cacaca));
            helper.setText(R.id.chargeTv, mContext.getString(R.string.phurase));
            helper.setText(R.id.getCoiTv, mContext.getString(R.string.huigo));
        }

        // The title joins the two names with a slash, so "A" and "B" give "A/B"; a null name is
        // concatenated as the text "null".
        helper.setText(R.id.titleTv, capital.getCnName() + "/" + capital.getEngName());
        if (hideAmounts) {
            helper.setText(R.id.totalMoneyTv, maskText);
            helper.setText(R.id.useMoneyTv, maskText);
            helper.setText(R.id.frezeMoneyTv, maskText);
        } else {
            // Each value goes through Double.valueOf and then NumberUtils.formatNumber; the price
            // gets the current_market_price label in front, while the available and frozen counts
            // get the trunk label after them, all read through the application context rather than
            // mContext.
            helper.setText(R.id.totalMoneyTv, MyApplication.getAppContext().getString(R.string.current_market_price) + NumberUtils.formatNumber(Double.valueOf(capital.getMarketPrice())));
            helper.setText(R.id.useMoneyTv, NumberUtils.formatNumber(Double.valueOf(capital.getAvailableNum())) + MyApplication.getAppContext().getString(R.string.trunk));
            helper.setText(R.id.frezeMoneyTv, NumberUtils.formatNumber(Double.valueOf(capital.getFreezeNum())) + MyApplication.getAppContext().getString(R.string.trunk));

        }
        // The icon is requested again from getHeadUrl on every bind, so a recycled row shows this
        // item's image rather than the previous one.
        ImageLoader3.getInstance().loadImage((ImageView) helper.getView(R.id.icon), capital.getHeadUrl());

        // Registering these ids sends taps on the four buttons to the adapter's item-child click
        // listener instead of the row's item click listener.
        helper.addOnClickListener(R.id.chargeTv);
        helper.addOnClickListener(R.id.getCoiTv);
        helper.addOnClickListener(R.id.billTv);
        helper.addOnClickListener(R.id.dealTv);
    }

}
