/*
 * Fills wallet bill rows from Bill records, showing the creation time to the second, an icon for
 * the payment type, the bill id as the trade number and the price. convert casts every item to
 * Bill, so the list must hold only Bill objects. The payment icon is chosen by exact string
 * comparison against two pay_type values.
 */
package com.brametra.magic_star.ui.wallet.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.Bill;
import com.brametra.magic_star.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

public class WalletBillListAdapter extends BaseQuickAdapter{

    private Drawable cancelIcon = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_chexiao);
    private int itemType;

    public WalletBillListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertBill(helper,(Bill)item);
    }


    protected void convertBill(BaseViewHolder helper,Bill order){
        // create_time is in seconds; multiplying by 1000L gives milliseconds as a long before
        // building the Date.
        helper.setText(R.id.timeTv,MyApplication.getAppContext().getString(R.string.time_hover)+ DateFormatUtils.formatDateTimeSeconds(new Date(order.getCreate_time() *1000L)));

        convertPayIcon(helper,order);
    }

    private void convertPayIcon(BaseViewHolder helper,Bill order){
        ImageView iv_address = helper.getView(R.id.iv_address);
        // Any pay_type other than these two clears the image, so a recycled view does not keep
        // its earlier icon.
        if (order.getPay_type().equals("支付宝")) {
            iv_address.setImageResource(R.drawable.icon_rect_zfb);
        } else if (order.getPay_type().equals("微信")) {
            iv_address.setImageResource(R.drawable.icon_rect_wx);
        } else {
            iv_address.setImageDrawable(null);
        }
        // A tab separates the trade-number label from the bill id.
        helper.setText(R.id.tradeNoTv,MyApplication.getAppContext().getString(R.string.tradenum_hover)+"\t"+String.valueOf(order.getId()));
        // The price is shown as the bare value from String.valueOf, with no label or formatting.
        helper.setText(R.id.moneyTv,String.valueOf(order.getPrice()));
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
