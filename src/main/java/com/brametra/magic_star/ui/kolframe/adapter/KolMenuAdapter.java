/*
 * Binds menu rows from a list of label strings; the icon and divider depend only on the row
 * position.
 */
package com.brametra.magic_star.ui.kolframe.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;

import java.util.List;

public class KolMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KolMenuAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {
        // Position 0 gets the huigo icon and a visible divider. Every other position gets the
        // share icon and an INVISIBLE divider, which still takes up its space.
        if (helper.getAdapterPosition() == 0){
            helper.setImageResource(R.id.iconImg, R.drawable.icon_menu_huigo);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }else{
            helper.setImageResource(R.id.iconImg,R.drawable.icon_menu_share);
            helper.getView(R.id.line).setVisibility(View.INVISIBLE);
        }
        // The label comes from the list item at every position.
        helper.setText(R.id.nameTv,item);
    }
}
