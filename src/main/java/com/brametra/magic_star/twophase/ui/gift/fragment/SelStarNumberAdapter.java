/*
 * Shows each star number as a text cell and highlights at most one cell. A cell is highlighted
 * only when both its adapter position and its number text match the stored selection. The two
 * selection setters each redraw the whole list.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.StarNumberModel;

import java.util.List;

public class SelStarNumberAdapter extends BaseQuickAdapter<StarNumberModel, BaseViewHolder> {

    /**
     * Starts at -1, which matches no adapter position, so nothing is highlighted until a position
     * is set.
     */
    private int selectedPosition = -1;
    private String selectedNum;

    @Override
    protected void convert(BaseViewHolder helper, StarNumberModel item) {
        renderNumber(helper, item);
    }

    public SelStarNumberAdapter(int layoutResId, @Nullable List<StarNumberModel> data) {
        super(layoutResId, data);
    }

    protected void renderNumber(BaseViewHolder helper, StarNumberModel model) {
        TextView tvNum = helper.getView(R.id.tv_num);
        tvNum.setText(model.getStringNum());
        // Both checks must hold. For example, with position 2 and number "7" selected, row 2 is
        // highlighted only if its text is also "7". selectedNum is read only when the position
        // matches, so it must be set before a matching position is.
        if (selectedPosition == helper.getAdapterPosition() && selectedNum.equals(model.getStringNum())) {
            tvNum.setBackgroundResource(R.drawable.rect_border3_f55c33_bg);
            tvNum.setTextColor(mContext.getResources().getColor(R.color.color_F55C33));
        } else {
            tvNum.setBackgroundResource(R.drawable.rect_border3_f8f8f8_bg);
            tvNum.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Each setter calls notifyDataSetChanged, so setting both a position and a number redraws the
     * list twice.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setSelectedNum(String selectedNum) {
        this.selectedNum = selectedNum;
        notifyDataSetChanged();
    }

}
