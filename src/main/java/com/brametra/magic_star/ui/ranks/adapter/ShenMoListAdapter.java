/*
 * Binds rows of a second ranking list from MoModel, showing an avatar, a badge for the top three,
 * the name, the liked count and a formatted self-promotion value. Unlike ShenListAdapter, ranks
 * here count from one.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.MoModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

public class ShenMoListAdapter extends BaseQuickAdapter<MoModel, BaseViewHolder> {

    protected ShenMoListAdapter() {
        super(0);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MoModel text) {
        convertItem(holder, text);
    }

    protected void convertItem(final BaseViewHolder holder, final MoModel text) {
        ImageLoader3.getInstance().displayImage((ImageView) holder.getView(R.id.headImg), text.getUserlogo(), new ImageOptions(0, R.drawable.mx_default_head_));

        // Ranks 1, 2 and 3 map to the first, second and third badges; rank 0 or anything above 3
        // hides it.
        int index = text.getRank();
        ImageView tagImg = (ImageView) holder.getView(R.id.tagImg);
        // Reset to VISIBLE so a recycled row that hid the badge earlier shows it again.
        tagImg.setVisibility(View.VISIBLE);
        if (index == 1) {
            tagImg.setImageResource(R.drawable.kol_top_one);
        } else if (index == 2) {
            tagImg.setImageResource(R.drawable.kol_top_two);
        } else if (index == 3) {
            tagImg.setImageResource(R.drawable.kol_top_three);
        } else {
            tagImg.setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.nameTv, text.getVirtalusername());
        // The liked count goes through String.valueOf, while self-promotion is formatted through
        // NumberUtils.
        holder.setText(R.id.diamondTv, String.valueOf(text.getLiked()));
        holder.setText(R.id.slaveTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(text.getSelf_promotion())));
    }
}
