/*
 * Lists BankModel accounts for selection and shows a tick only on the row at selectedPosition.
 * Types 10 and 20 show their backup text with the matching icon, and every other type shows the
 * bank name with the unionpay icon. setSelectedPosition redraws the whole list, so the tick moves
 * to exactly one row.
 */
package com.brametra.magic_star.ui.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.BankModel;

import java.util.List;

public class WalletSelAdapter extends BaseQuickAdapter {

    /**
     * Starting at -2 means no bound row shows a tick, since a bound row's data index, after
     * subtracting headers, is 0 or more.
     */
    private int selectedPosition = -2;

    public WalletSelAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertBank(helper,(BankModel)item);
    }

    protected void convertBank(BaseViewHolder helper,BankModel card){
        // selectedPosition counts data items, so the header count is removed from the adapter
        // position before comparing.
        if(selectedPosition == (helper.getAdapterPosition()-getHeaderLayoutCount())){
            helper.setVisible(R.id.selImg,true);
        }else{
            helper.setVisible(R.id.selImg,false);
        }
        // The name text comes from getBackup for types 10 and 20 and from getBank_name for all
        // other types.
        switch (card.getType()){
            case 10:
                helper.setImageResource(R.id.bankIcon,R.drawable.icon_rect_zfb);
                helper.setText(R.id.nameTv,card.getBackup());
                break;
            case 20:
                helper.setImageResource(R.id.bankIcon,R.drawable.icon_rect_wx);
                helper.setText(R.id.nameTv,card.getBackup());
                break;
            default:
                helper.setImageResource(R.id.bankIcon,R.drawable.unionpay);
                helper.setText(R.id.nameTv,card.getBank_name());
                break;
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
