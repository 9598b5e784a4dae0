/*
 * Fills income rows from FreezeModel records, showing the amount, the creation time formatted by
 * formatSmart and the mark text. convert casts every item to FreezeModel. WalletUnfreezeAdapter
 * binds the same model but shows the release time where this adapter shows the mark.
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

public class WalletShouyiListAdapter extends BaseQuickAdapter {

    public WalletShouyiListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertIncome(helper,(FreezeModel)item);
    }

    protected void convertIncome(BaseViewHolder helper,FreezeModel model){

        // setText receives getNum directly, so getNum must yield text rather than a resource id.
        helper.setText(R.id.numTv, model.getNum());
        // create_time is in seconds, and multiplying by 1000L turns it into milliseconds as a
        // long.
        helper.setText(R.id.timeTv, DateFormatUtils.formatSmart(new Date(model.getCreate_time() *1000L)));
        helper.setText(R.id.readmeTv,model.getMark());
    }
}
