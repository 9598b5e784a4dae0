/*
 * Fills unfreeze rows from FreezeModel records, showing the amount, the creation time and the
 * release time, each time formatted by formatSmart. convert casts every item to FreezeModel.
 * Unlike WalletShouyiListAdapter, readmeTv holds the release time here, not the mark.
 */
package com.brametra.magic_star.ui.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.FreezeModel;
import com.brametra.magic_star.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

public class WalletUnfreezeAdapter extends BaseQuickAdapter {

    public WalletUnfreezeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertUnfreeze(helper,(FreezeModel)item);
    }

    protected void convertUnfreeze(BaseViewHolder helper,FreezeModel model){

        helper.setText(R.id.numTv, model.getNum());
        // Both times are stored in seconds; multiplying by 1000L gives milliseconds as a long,
        // avoiding int overflow.
        helper.setText(R.id.timeTv, DateFormatUtils.formatSmart(new Date(model.getCreate_time() *1000L)));
        // readmeTv shows the formatted release time, so this view holds a date and not a note.
        helper.setText(R.id.readmeTv,DateFormatUtils.formatSmart(new Date(model.getRelease_time() *1000L)));

    }

}
