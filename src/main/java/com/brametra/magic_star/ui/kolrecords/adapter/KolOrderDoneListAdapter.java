/*
 * Binds completed KOL orders into list rows: BaseQuickAdapter calls convert for each position, and
 * convert casts the item to KolOrderModel and passes it to bindItem. The value given to setType
 * chooses between the buy-side and sell-side order number, amount and fee. Coin names, price,
 * quantity, a fixed clready_chengjiao status and the time are bound the same way for every row.
 */
package com.brametra.magic_star.ui.kolrecords.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.KolOrderModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.Date;
import java.util.List;

public class KolOrderDoneListAdapter extends BaseQuickAdapter {
    /**
     * Side selector read by bindItem: 10 binds the buy_ fields and 20 binds the sell_ fields. It
     * is 0 until setType runs, and with any other value the order number, amount and fee views are
     * not set.
     */
    private int type;
    private Drawable cancelDrawable ;

    public KolOrderDoneListAdapter(int layoutResId, @Nullable List data){
        super(layoutResId,data);
        cancelDrawable = MyApplication.getInstance().getResources().getDrawable(R.drawable.icon_chexiao);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        KolOrderModel model = (KolOrderModel) item;
        bindItem(helper,model);
    }

    protected void bindItem(BaseViewHolder helper, KolOrderModel item) {
        if (10 == type){
            helper.setText(R.id.orderIdTv,item.getBuy_trade_no()) ;
            helper.setText(R.id.cjMoneyTv, NumberUtils.formatNumber(Double.valueOf(item.getBuy_mnum()))) ;
            helper.setText(R.id.feeTv,NumberUtils.formatNumber(Double.valueOf(item.getBuy_fee()))) ;
        }else if (20 == type){
            helper.setText(R.id.orderIdTv,item.getSell_trade_no()) ;
            helper.setText(R.id.cjMoneyTv, NumberUtils.formatNumber(Double.valueOf(item.getSell_mnum()))) ;
            helper.setText(R.id.feeTv,NumberUtils.formatNumber(Double.valueOf(item.getSell_fee()))) ;
        }
        // Opt 10 and any unrecognised opt both show the jiaoyi string; only 20 and 30 get their
        // own labels.
        if (item.getOpt() == 10) {
            helper.setText(R.id.orderTypeTv, MyApplication.getInstance().getString(R.string.jiaoyi)) ;
        }else if (item.getOpt() == 20) {
            helper.setText(R.id.orderTypeTv, MyApplication.getInstance().getString(R.string.phurase)) ;
        }else if (item.getOpt() == 30) {
            helper.setText(R.id.orderTypeTv, MyApplication.getInstance().getString(R.string.huigo)) ;
        }else{
            helper.setText(R.id.orderTypeTv, MyApplication.getInstance().getString(R.string.jiaoyi)) ;
        }

        helper.setText(R.id.sourceCoinTv,item.getBuy_cname()) ;
        helper.setText(R.id.orderStatusTv, MyApplication.getInstance().getString(R.string.clready_chengjiao)) ;
        helper.setText(R.id.targetCoinTv, item.getSell_cname()) ;
        helper.setText(R.id.chengjiaoPriceTv,NumberUtils.formatNumber(Double.valueOf(item.getPrice()))) ;
        helper.setText(R.id.cjNumTv, NumberUtils.formatNumber(Double.valueOf(item.getNum())));
        // The create time is in seconds and Date needs milliseconds. The long literal 1000L keeps
        // the product in long arithmetic, so 3,000,000 becomes 3,000,000,000 rather than
        // overflowing int.
        helper.setText(R.id.orderTimeTv, DateFormatUtils.formatDateTimeSeconds(new Date(item.getCreate_time() * 1000L)));
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their text until they
     * are rebound.
     */
    public void setType(int type){
        this.type = type;
    }
}
