/*
 * Fills rows from SuperHitModel records. The formatted fee goes into nameTv in the fall color, the
 * time to the minute goes into numTv, and the remark goes into timeTv. The view ids therefore do
 * not match the fields they display.
 */
package com.brametra.magic_star.ui.wallet.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.SuperHitModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.Date;
import java.util.List;

public class SuperHitListAdapter extends BaseQuickAdapter {

    public SuperHitListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertSuperHit(helper,(SuperHitModel)item);
    }

    protected void convertSuperHit(BaseViewHolder helper,SuperHitModel model){
        ((TextView)helper.getView(R.id.nameTv)).setTextColor(ContextCompat.getColor(mContext,R.color.color_fall));
        // The fee goes through Double.valueOf before formatting, because
        // NumberUtils.formatNumberNoGrouping takes a Double.
        helper.setText(R.id.nameTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(model.getFee())));
        // addtime is in seconds, and multiplying by 1000L converts it to milliseconds as a long.
        helper.setText(R.id.numTv, DateFormatUtils.formatDateTimeMinute(new Date(model.getAddtime() *1000L)));
        helper.setText(R.id.timeTv, model.getRemark());
    }
}
