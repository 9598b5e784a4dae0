/*
 * Binds OrderModel entries into summary rows: a coin logo, a name, a minute-precision time, a
 * status label and a signed amount. The sign and colour depend on status and, for finished orders,
 * on type. Each branch sets every view whose value changes between statuses, because row views are
 * recycled.
 */
package com.brametra.magic_star.ui.kolrecords.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.OrderModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.Date;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter {

    public OrderListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OrderModel model = (OrderModel) item;
        bindItem(helper, model);
    }

    protected void bindItem(BaseViewHolder helper, OrderModel item) {
        ImageLoader3.getInstance().loadImage((ImageView)helper.getView(R.id.headImg), item.getCoin_logo(), new ImageOptions(0,R.drawable.mx_default_head_ ));

        helper.setText(R.id.nameTv, item.getVitualName());

        // An update time of 0 falls back to the create time; both are seconds, and 1000L keeps the
        // scaling in long arithmetic.
        if (item.getUpdate_time()==0){
            helper.setText(R.id.timeTv, DateFormatUtils.formatDateTimeMinute(new Date(item.getCreate_time() * 1000L)));
        }else{
            helper.setText(R.id.timeTv, DateFormatUtils.formatDateTimeMinute(new Date(item.getUpdate_time() * 1000L)));
        }
        // The status colour is reset first because only the status-10 branch sets it. Without this
        // reset, a recycled row that last showed a status-10 order would keep color_fall.
        helper.setTextColor(R.id.statusTv, ContextCompat.getColor(mContext,R.color.color_333333));
        // Status 10 shows the amount with "+" and puts both texts in color_fall.
        if (item.getStatus() == 10)
        {
            helper.setText(R.id.statusTv, MyApplication.getInstance().getString(R.string.order_dealing));
            helper.setText(R.id.moneyTv, "+" + item.getMnum()) ;
            helper.setTextColor(R.id.moneyTv,ContextCompat.getColor(mContext,R.color.color_fall));
            helper.setTextColor(R.id.statusTv,ContextCompat.getColor(mContext,R.color.color_fall));
        }else if (item.getStatus() == 20)
        {
            // For status 20, a type of "10" shows "-" in color_333333 and any other type shows "+"
            // in color_fall. The int or String type is compared as text.
            if (String.valueOf(item.getType()).contentEquals("10")){
                helper.setText(R.id.moneyTv, "-" + item.getMnum()) ;
                helper.setTextColor(R.id.moneyTv,ContextCompat.getColor(mContext,R.color.color_333333));
            }else{
                helper.setText(R.id.moneyTv, "+" + item.getMnum()) ;
                helper.setTextColor(R.id.moneyTv,ContextCompat.getColor(mContext,R.color.color_fall));
            }
            helper.setText(R.id.statusTv, MyApplication.getInstance().getString(R.string.order_finish));
        }else{
            helper.setText(R.id.statusTv, MyApplication.getInstance().getString(R.string.order_close));
            // Only this branch formats the amount through NumberUtils.formatNumber; the other
            // branches concatenate getMnum() as it is.
            helper.setText(R.id.moneyTv, "+" + NumberUtils.formatNumber(Double.valueOf(item.getMnum())));
            helper.setTextColor(R.id.moneyTv,ContextCompat.getColor(mContext,R.color.color_fall));
        }
    }

}
