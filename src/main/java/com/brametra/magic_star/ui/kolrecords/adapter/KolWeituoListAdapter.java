/*
 * Binds OrderModel entries into order rows: convert casts each list item, and bindItem fills in
 * coin names, formatted price, quantity, amount and fee, a status label, the trade number and a
 * time. The value given to setType does not change which fields or labels are shown.
 */
package com.brametra.magic_star.ui.kolrecords.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.OrderModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.Date;
import java.util.List;

public class KolWeituoListAdapter extends BaseQuickAdapter {
    private int type;
    private Drawable  cancelDrawable ;

    public KolWeituoListAdapter(int layoutResId, @Nullable List data){
        super(layoutResId,data);
        cancelDrawable = MyApplication.getInstance().getResources().getDrawable(R.drawable.icon_chexiao) ;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OrderModel model = (OrderModel) item;
        bindItem(helper,model);
    }

    protected void bindItem(BaseViewHolder helper, OrderModel item) {
        if (10 != type){
            int currentType = type;
        }

        helper.setText(R.id.sourceCoinTv,item.getCoin_name()) ;
        helper.setText(R.id.targetCoinTv, item.getPoint_coin_name()) ;
        helper.setText(R.id.weituoPriceTv,NumberUtils.formatNumber(Double.valueOf(item.getPrice()))) ;
        helper.setText(R.id.cjNumTv, NumberUtils.formatNumber(Double.valueOf(item.getNum()))) ;
        helper.setText(R.id.cjMoneyTv, NumberUtils.formatNumber(Double.valueOf(item.getMnum())) ) ;
        helper.setText(R.id.feeTv,NumberUtils.formatNumber(Double.valueOf(item.getFee())) ) ;

        // Status 10 and 20 have their own labels. Every other value, including the 50 the fragment
        // writes after a successful cancel, shows order_close.
        if (item.getStatus() == 10) {
            helper.setText(R.id.orderStatusTv, MyApplication.getInstance().getString(R.string.order_dealing)) ;
        }else if (item.getStatus() == 20) {
            helper.setText(R.id.orderStatusTv, MyApplication.getInstance().getString(R.string.order_finish)) ;

        }else{
            helper.setText(R.id.orderStatusTv, MyApplication.getInstance().getString(R.string.order_close)) ;
        }

        helper.setText(R.id.orderIdTv, item.getTrade_no()) ;
        // An update time of 0 falls back to the create time. Both are seconds and are scaled by
        // 1000L to milliseconds in long arithmetic.
        if (item.getUpdate_time() == 0){
            helper.setText(R.id.orderTimeTv, DateFormatUtils.formatDateTimeSeconds(new Date(item.getCreate_time() * 1000L)));
        }else{
            helper.setText(R.id.orderTimeTv,DateFormatUtils.formatDateTimeSeconds(new Date(item.getUpdate_time() * 1000L)));
        }

    }

    public void setType(int type){
        this.type = type;
    }
}
