/*
 * Binds menu labels given as plain strings. Each item is forced to itemWidth when that is
 * positive, and the label at selectedPosition gets the highlight colour while all others are grey.
 * With itemWidth at 0 the layout's own width is kept.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;

public class HomeMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int itemWidth;
    /**
     * Starting at 0 highlights the first item. A negative value highlights none.
     */
    private int selectedPosition = 0;

    protected HomeMenuAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMenuItem(helper, item);
    }

    protected void bindMenuItem(BaseViewHolder helper, String item) {
        ViewGroup.LayoutParams menuLayoutParams = helper.itemView.getLayoutParams();
        // Params are reset only when the width differs, which avoids extra layout passes on
        // rebinding.
        if (itemWidth > 0 && menuLayoutParams.width != itemWidth) {
            menuLayoutParams.width = itemWidth;
            helper.itemView.setLayoutParams(menuLayoutParams);
        }
        helper.setText(R.id.nameTv, item);
        if (selectedPosition >= 0
                && selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.nameTv,
                    ContextCompat.getColor(mContext, R.color.color_3c69c1));
        } else {
            helper.setTextColor(R.id.nameTv, ContextCompat.getColor(mContext, R.color.color_666666));
        }
    }

}
