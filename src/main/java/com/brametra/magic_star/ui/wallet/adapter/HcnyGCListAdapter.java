/*
 * Fills list rows from HcnyOrder records, showing the time, the fee (hidden when it is zero), the
 * trade number, the amount and the status. convert casts every item to HcnyOrder, so the data list
 * must hold only that type. Every text is the matching localized label string followed by the
 * value.
 */
package com.brametra.magic_star.ui.wallet.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.HcnyOrder;
import com.brametra.magic_star.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

public class HcnyGCListAdapter extends BaseQuickAdapter {

    private Drawable cancelIcon = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_chexiao);
    private int itemType;

    public HcnyGCListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertOrder(helper,(HcnyOrder)item);
    }

    protected void convertOrder(BaseViewHolder helper,HcnyOrder order){
        // addtime is in seconds; multiplying by 1000L makes the result a long before the product
        // exceeds the int range, for example 1,600,000,000 × 1000 = 1.6e12 milliseconds.
        helper.setText(R.id.timeTv, MyApplication.getAppContext().getString(R.string.time_hover)+ DateFormatUtils.formatMdHm(new Date(order.getAddtime() *1000L)));
        // The fee row is set to gone or visible on every bind, because a recycled row may still
        // carry the visibility from its previous order.
        if(order.getFee() == 0){
            helper.setGone(R.id.feeTv,true);
        }else{
            helper.setText(R.id.feeTv,MyApplication.getAppContext().getString(R.string.fee_hover)+String.valueOf(order.getFee()));
            helper.setGone(R.id.feeTv,false);
        }
        convertTradeInfo(helper,order);
    }

    private void convertTradeInfo(BaseViewHolder helper,HcnyOrder order){
        helper.setVisible(R.id.tradeNoTv,true);
        helper.setText(R.id.tradeNoTv,MyApplication.getAppContext().getString(R.string.tradenum_hover)+order.getTradeno());
        helper.setText(R.id.moneyTv,MyApplication.getAppContext().getString(R.string.money_hover)+String.valueOf(order.getNum()));
        // Html.fromHtml renders the status value inside a font tag, so only the value appears in
        // orange and the label keeps its normal color.
        helper.setText(R.id.statusTv, Html.fromHtml(MyApplication.getAppContext().getString(R.string.status_hover)+"<font color= '#f55c33'>"+order.getStatus()+"</font>"));
        ((TextView)(helper.getView(R.id.statusTv))).setCompoundDrawables(null,null,null,null);

    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
