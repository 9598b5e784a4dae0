/*
 * Binds service entries into rows of a layout chosen by the caller, setting each row's name text
 * and icon resource from its RankServiceModel.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.rank.RankServiceModel;

import java.util.List;

public class RankServiceAdapter extends BaseQuickAdapter<RankServiceModel, BaseViewHolder> {

    public RankServiceAdapter(int layoutResId, @Nullable List<RankServiceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankServiceModel rankRecomModel) {
        convertItem(baseViewHolder, rankRecomModel);
    }

    protected void convertItem(BaseViewHolder holder, RankServiceModel text) {
        holder.setText(R.id.nameTv, text.getName());
        // The layout passed to the constructor must contain nameTv and iconImg, since both are set
        // on every row.
        holder.setImageResource(R.id.iconImg,text.getResId());
    }
}
