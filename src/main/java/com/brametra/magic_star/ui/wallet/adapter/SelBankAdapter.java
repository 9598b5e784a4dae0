/*
 * Lists HcnyCharge channels with a single-choice tick that appears only on the row at
 * selectedPosition. The icon is chosen by comparing the bank name with the wx string resource.
 * setSelectedPosition stores the new index and redraws every row, so only one tick is ever
 * visible.
 */
package com.brametra.magic_star.ui.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.HcnyCharge;

import java.util.List;

public class SelBankAdapter extends BaseQuickAdapter {

    /**
     * Starting at -2 means no bound row shows a tick, since the data index computed for a bound
     * row is 0 or more.
     */
    private int selectedPosition = -2;

    public SelBankAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertBank(helper,(HcnyCharge)item);
    }

    protected void convertBank(BaseViewHolder helper,HcnyCharge charge) {
        // Subtracting the header count turns the adapter position into an index in the data list;
        // with one header, adapter position 3 matches selectedPosition 2.
        if(selectedPosition == (helper.getAdapterPosition()-getHeaderLayoutCount())){
            helper.setVisible(R.id.selImg,true);
        }else{
            helper.setVisible(R.id.selImg,false);
        }

        // Only an exact match with R.string.wx gets the wx icon; every other bank value, including
        // unknown ones, gets icon_rect_zfb.
        if(mContext.getString(R.string.wx).contentEquals(charge.getBank())){
            helper.setImageResource(R.id.bankIcon,R.drawable.icon_rect_wx);
        }else{
            helper.setImageResource(R.id.bankIcon,R.drawable.icon_rect_zfb);
        }
        helper.setText(R.id.nameTv,charge.getName());

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
