/*
 * Binds each DestroyModel row of a BaseQuickAdapter list to its amount, time and status text
 * views.
 */
package com.brametra.magic_star.ui.project.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.DestroyModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.Date;
import java.util.List;

public class DestroyListAdapter extends BaseQuickAdapter<DestroyModel, BaseViewHolder> {


    public DestroyListAdapter(int layoutResId, @Nullable List<DestroyModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestroyModel item) {
        bindItem(helper, item);
    }

    /**
     * convert delegates here, so a subclass can override bindItem to change how a row is filled.
     */
    protected void bindItem(BaseViewHolder holder, DestroyModel data) {
        holder.setText(R.id.numTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(data.getNum())));
        // create_time is in seconds, and multiplying by 1000L keeps the math in long. A time of
        // 1,600,000,000 therefore becomes 1,600,000,000,000 ms, with none of the int overflow a
        // plain 1000 would cause.
        holder.setText(R.id.timeTv, DateFormatUtils.formatSmart(new Date(data.getCreate_time() * 1000L)));
        holder.setText(R.id.readmeTv,data.getStatus());
    }
}
