/*
 * Binds one bill record per list row: the adapter base class calls convert for each item, and
 * convert passes all the work to the protected bindBill. bindBill fills the name, remaining
 * balance, time and a signed amount whose sign and color depend on the record type.
 */
package com.brametra.magic_star.ui.hcny.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.HcnyBillModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.Date;
import java.util.List;

public class HcnyAccountListAdapter extends BaseQuickAdapter<HcnyBillModel, BaseViewHolder> {

    public HcnyAccountListAdapter(int layoutResId, @Nullable List<HcnyBillModel> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HcnyBillModel item) {
        bindBill(helper,item);
    }

    protected void bindBill(BaseViewHolder helper,HcnyBillModel item){
        helper.setText(R.id.nameTv,item.getMark());
        // The balance is turned into text, parsed with Double.valueOf and appended, so it shows in
        // Java's double form (a value of 12 shows as 12.0); text that does not parse as a number
        // throws NumberFormatException during binding.
        helper.setText(R.id.surplusRed,"剩余魔星币:"+Double.valueOf(""+item.getMum()));
        // add_time is treated as seconds and scaled to milliseconds for the Date constructor; the
        // 1000L literal makes the product long arithmetic.
        helper.setText(R.id.timeTv, DateFormatUtils.formatDateTimeMinute(new Date(item.getAdd_time()*1000L)));
        // Type 1 shows the amount with a plus sign in color_fall; every other type, 0 included,
        // shows a minus sign in color_333333. Both branches convert getChange with Double.valueOf
        // before NumberUtils.toPlainDouble formats it.
        if (item.getType() == 1){
            helper.setText(R.id.numTv,"+"+NumberUtils.toPlainDouble(Double.valueOf(item.getChange())));
            helper.setTextColor(R.id.numTv,ContextCompat.getColor(mContext,R.color.color_fall));
        }else{
            helper.setText(R.id.numTv,"-"+NumberUtils.toPlainDouble(Double.valueOf(item.getChange())));
            helper.setTextColor(R.id.numTv,ContextCompat.getColor(mContext,R.color.color_333333));
        }
    }
}
