/*
 * Binds OrderSubModel items into rows, using ungrouped number formatting and minute-precision
 * times. The sellIn or sellOut label comes from the OrderModel held in order rather than from the
 * item itself.
 */
package com.brametra.magic_star.ui.kolrecords.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.OrderModel;
import com.brametra.magic_star.model.OrderSubModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.Date;

public class OrderDetailListAdapter extends BaseQuickAdapter {

    /**
     * Order whose type chooses the row's type label; while it is null, orderTypeTv is never set by
     * bindItem.
     */
    private OrderModel order;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OrderSubModel model = (OrderSubModel) item;
        bindItem(helper,model);
    }

    protected void bindItem(BaseViewHolder helper, OrderSubModel item) {
        helper.setText(R.id.targetCoinTv, item.getTarget_coin()) ;
        helper.setText(R.id.cjPriceTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(item.getPrice()))) ;

        helper.setText(R.id.cjNumTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(item.getNum()))) ;
        helper.setText(R.id.feeTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(item.getFree()))) ;
        helper.setText(R.id.cjTMoneyTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(item.getMnum()))) ;

        helper.setText(R.id.orderStatusTv, MyApplication.getInstance().getString(R.string.clready_chengjiao)) ;

        helper.setText(R.id.orderStatusTv, MyApplication.getInstance().getString(R.string.clready_chengjiao)) ;
        helper.setText(R.id.orderIdTv,item.getTrade_no()) ;
        helper.setText(R.id.orderTimeTv, DateFormatUtils.formatDateTimeMinute(new Date(item.getCreate_time()*1000L)));
        if (order!=null) {
            // String.valueOf followed by contentEquals compares the type's text with "10", so an
            // int 10 or a String "10" both select sellIn. Any other value, for example 20, selects
            // sellOut.
            if (String.valueOf(order.getType()).contentEquals("10")){
                helper.setText(R.id.orderTypeTv, MyApplication.getInstance().getString(R.string.sellIn)) ;
            }else{
                helper.setText(R.id.orderTypeTv, MyApplication.getInstance().getString(R.string.sellOut)) ;
            }
        }
    }

    protected OrderDetailListAdapter() {
        super((int) 0);
    }

}
