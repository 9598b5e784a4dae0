/*
 * Binds ranking rows from ShenModel, showing the name, the percent change with a rise or fall
 * background, content, price, self-promotion, liked count, avatar and a rank marker. The rank used
 * for styling comes from the model, or from the row's position when a custom index label is
 * present. Ranks 1 to 3 get their own colors and head background, and all others show a favorite
 * star whose taps reach the adapter's item-child click listener.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.ShenModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.List;

public class ShenNewListAdapter extends BaseQuickAdapter<ShenModel, BaseViewHolder> {

    public ShenNewListAdapter(int layoutResId, @Nullable List<ShenModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ShenModel text) {
        convertItem(holder, text);
    }

    protected void convertItem(final BaseViewHolder holder, final ShenModel text) {
        holder.setText(R.id.nameTv, text.getVirtalusername());
        // A negative change, as read by toPlainDouble, picks icon_rate_fall; zero and positive
        // values pick icon_rate_rise.
        holder.setText(R.id.rateTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(text.getChange())) + "%");
        if (NumberUtils.toPlainDouble(text.getChange()) < 0) {
            holder.getView(R.id.rateTv).setBackgroundResource(R.drawable.icon_rate_fall);
        } else {
            holder.getView(R.id.rateTv).setBackgroundResource(R.drawable.icon_rate_rise);
        }
        holder.setText(R.id.contentTv, text.getContent());
        holder.setText(R.id.curPriceTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(text.getMarket_price())));
        holder.setText(R.id.slaveTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(text.getSelf_promotion())));
        holder.setText(R.id.hotTv, String.valueOf(text.getLiked()));
        ImageLoader3.getInstance().displayImage((ImageView) holder.getView(R.id.headImg), text.getUser_logo(), new ImageOptions(0, R.drawable.icon_head_list_fef));
        int rank = text.getRank();
        // With a custom index, both labels show that string and the styling rank becomes the
        // position plus one: a row at adapter position 0 labelled "A" is styled as first place.
        // Without one, both labels show getRank and the styling uses it too.
        if (!TextUtils.isEmpty(text.getCusIndex())) {
            rank = holder.getAdapterPosition() + 1;
            holder.setText(R.id.indexTv, text.getCusIndex());
            holder.setText(R.id.indexSortTv, MyApplication.getAppContext().getString(R.string.index_sort_txt, text.getCusIndex()));
        } else {
            holder.setText(R.id.indexSortTv, MyApplication.getAppContext().getString(R.string.index_sort_txt, String.valueOf(text.getRank())));
            holder.setText(R.id.indexTv, String.valueOf(text.getRank()));
        }

        ImageView indexImg = (ImageView) holder.getView(R.id.indexImg);
        // indexImg is reset to the white icon and made visible on every bind, because the default
        // branch below swaps it to the plain icon and a recycled row may still carry that.
        indexImg.setVisibility(View.VISIBLE);
        indexImg.setImageResource(R.drawable.icon_rank_indexwhite);
        final ImageView starImg = (ImageView) holder.getView(R.id.starImg);
        View headLayout = holder.getView(R.id.headLl);
        // Every branch sets the star, both label colors and the head background, so no styling
        // from a previously bound rank survives recycling.
        switch (rank) {
            case 1://前3名
                starImg.setVisibility(View.INVISIBLE);
                holder.setTextColor(R.id.indexTv, ContextCompat.getColor(mContext, R.color.color_FE6551));
                holder.setTextColor(R.id.indexSortTv, ContextCompat.getColor(mContext, R.color.white));
                headLayout.setBackgroundResource(R.drawable.mo_first_bg);//设置前3名的背景
                break;
            case 2://前3名
                starImg.setVisibility(View.INVISIBLE);
                holder.setTextColor(R.id.indexTv, ContextCompat.getColor(mContext, R.color.color_FF7A40));
                holder.setTextColor(R.id.indexSortTv, ContextCompat.getColor(mContext, R.color.white));
                headLayout.setBackgroundResource(R.drawable.mo_second_bg);//设置前3名的背景
                break;
            case 3://前3名
                starImg.setVisibility(View.INVISIBLE);
                holder.setTextColor(R.id.indexTv, ContextCompat.getColor(mContext, R.color.color_0AC292));
                holder.setTextColor(R.id.indexSortTv, ContextCompat.getColor(mContext, R.color.white));
                headLayout.setBackgroundResource(R.drawable.mo_third_bg);//设置前3名的背景
                break;
            default:
                starImg.setVisibility(View.VISIBLE);
                // An is_favorites value of 1 shows the selected star; any other value shows the
                // normal one.
                if (text.getIs_favorites() == 1) {
                    starImg.setImageResource(R.drawable.icon_list_star_sel);
                } else {
                    starImg.setImageResource(R.drawable.icon_list_star_nor);
                }
                holder.setTextColor(R.id.indexTv, ContextCompat.getColor(mContext, R.color.white));
                holder.setTextColor(R.id.indexSortTv, ContextCompat.getColor(mContext, R.color.color_3c69c1));
                headLayout.setBackgroundResource(R.drawable.rect_tc_ff_bg);// 恢复全部排序的背景
                indexImg.setImageResource(R.drawable.icon_rank_indexdef);
                break;
        }
        // Star taps are delivered through the adapter's item-child click listener with this row's
        // position.
        holder.addOnClickListener(R.id.starImg);
    }

}
