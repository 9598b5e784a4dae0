/*
 * Lists HcnyCharge types with an on or off choice image for each row. The row at selectedPosition
 * gets the "on" image, and setSelectedPosition redraws the whole list when the choice changes.
 * Callers read the current choice back through getSelectedPosition.
 */
package com.brametra.magic_star.ui.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.HcnyCharge;

import java.util.List;

public class SelChargeTypeAdapter extends BaseQuickAdapter {

    /**
     * Starting at 0 means the first data row is shown as chosen before the user makes any choice.
     */
    private int selectedPosition = 0;

    public SelChargeTypeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertCharge(helper,(HcnyCharge)item);
    }

    protected void convertCharge(BaseViewHolder helper,HcnyCharge charge){
        // The header count is subtracted so that selectedPosition counts data items, not adapter
        // rows.
        if(selectedPosition == (helper.getAdapterPosition()-getHeaderLayoutCount())){
            helper.setImageResource(R.id.selImg,R.mipmap.mx_choice_on);
        }else{
            helper.setImageResource(R.id.selImg,R.mipmap.mx_choice_off);
        }
        helper.setText(R.id.nameTv,charge.getName());
        // getIconRes must return a drawable resource id, because it is passed directly to
        // setImageResource.
        helper.setImageResource(R.id.iconImg,charge.getIconRes());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
