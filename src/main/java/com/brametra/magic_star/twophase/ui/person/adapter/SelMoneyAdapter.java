/*
 * Single-selection list of recharge options, each showing a coin count and a price in yuan.
 * selectedPosition picks the row that gets the filled background; every other row gets the
 * bordered one.
 */
package com.brametra.magic_star.twophase.ui.person.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.ChargeMoneyModel;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.List;

public class SelMoneyAdapter extends BaseQuickAdapter{

    /**
     * Position 0 is the default, so the first row is highlighted before any call to
     * setSelectedPosition.
     */
    private int selectedPosition = 0;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
       convertMoney(helper, (ChargeMoneyModel)item);
    }

    public SelMoneyAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertMoney(BaseViewHolder helper, ChargeMoneyModel item) {


        // Compared against the holder's adapter position, so the highlight follows the row even
        // after it is recycled.
        if (selectedPosition == helper.getAdapterPosition()) {
            //选择了
            helper.getView(R.id.rootView).setBackgroundResource(R.drawable.rect_oval3_3c69c1_bg);
        } else {
            helper.getView(R.id.rootView).setBackgroundResource(R.drawable.rect_border3_c369c1_bg);
        }

        // getNum is passed through Double.valueOf before formatting, and 枚 is appended as the
        // unit.
        helper.setText(R.id.numTv, NumberUtils.formatNumber(Double.valueOf(item.getNum())) + "枚");
        helper.setText(R.id.selMoneyTv, "¥" + NumberUtils.formatNumber(Double.valueOf(item.getMoney())));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh redraws both the previously selected row and the new one, so only one row
        // is ever highlighted.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
