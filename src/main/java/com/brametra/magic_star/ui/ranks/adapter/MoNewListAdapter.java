/*
 * Binds ranking rows from MoModel items: name, content, promotion count, likes and avatar, then
 * styles the row by its place. The displayed place comes from the custom index text when present,
 * otherwise from the rank. A separate numeric index picks the style: 1 to 3 get colored podium
 * backgrounds with the star hidden, and any other value gets the default style with a favorite
 * star. Star taps go to the adapter's child click listener.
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
import com.brametra.magic_star.model.MoModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.List;

public class MoNewListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMoItem(helper, (MoModel) item);
    }

    public MoNewListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindMoItem(BaseViewHolder helper, MoModel item) {
        helper.setText(R.id.nameTv, item.getVirtalusername());
        helper.setText(R.id.contentTv, item.getContent());

        helper.setText(R.id.slaveTv, NumberUtils.formatNumberNoGrouping(item.getSelf_promotion()));
        helper.setText(R.id.hotTv, String.valueOf(item.getLiked()));

        ImageLoader3.getInstance()
                .loadImage((ImageView) helper.getView(R.id.headImg), item.getUserlogo(),
                        new ImageOptions(0, R.drawable.icon_head_list_fef));

        // index only drives the style switch below; it starts as the rank and is replaced when a
        // custom index is set.
        int index = item.getRank();
        if (!TextUtils.isEmpty(item.getCusIndex())) {
            // With a custom index, the style follows list order instead of rank: a row at adapter
            // position 0 gets index 1 and the first-place style, whatever its text says.
            index = helper.getAdapterPosition() + 1;
            helper.setText(R.id.indexTv, item.getCusIndex());
            helper.setText(R.id.indexSortTv, MyApplication.getAppContext().getString(R.string.index_sort_txt, item.getCusIndex()));
        } else {
            helper.setText(R.id.indexSortTv, MyApplication.getAppContext().getString(R.string.index_sort_txt, String.valueOf(item.getRank())));
            helper.setText(R.id.indexTv, String.valueOf(item.getRank()));
        }

        View headLlv = helper.getView(R.id.headLl);
        ImageView indexImg = helper.getView(R.id.indexImg);
        // Reset on every bind because rows are recycled; the default branch swaps the image after
        // this.
        indexImg.setVisibility(View.VISIBLE);
        indexImg.setImageResource(R.drawable.icon_rank_indexwhite);
        ImageView starImg =  helper.getView(R.id.starImg);

        // Example: rank 5 with an empty custom index goes to default, giving white index text, the
        // default index image and a visible star.
        switch (index) {
            case 1:
                // INVISIBLE keeps the star's space in the layout, so the row does not shift
                // between podium and default rows.
                starImg.setVisibility(View.INVISIBLE);
                helper.setTextColor(R.id.indexTv, ContextCompat.getColor(mContext, R.color.color_FE6551));
                helper.setTextColor(R.id.indexSortTv, ContextCompat.getColor(mContext, R.color.white));
                headLlv.setBackgroundResource(R.drawable.mo_first_bg);

                break;
            case 2:
                starImg.setVisibility(View.INVISIBLE);

                helper.setTextColor(R.id.indexTv, ContextCompat.getColor(mContext, R.color.color_FF7A40));
                helper.setTextColor(R.id.indexSortTv, ContextCompat.getColor(mContext, R.color.white));
                headLlv.setBackgroundResource(R.drawable.mo_second_bg);
                break;
            case 3:
                starImg.setVisibility(View.INVISIBLE);
                helper.setTextColor(R.id.indexTv, ContextCompat.getColor(mContext, R.color.color_0AC292));
                helper.setTextColor(R.id.indexSortTv, ContextCompat.getColor(mContext, R.color.white));

                headLlv.setBackgroundResource(R.drawable.mo_third_bg);

                break;

            default:
                starImg.setVisibility(View.VISIBLE);
                // An is_favorites of 1 shows the selected star; any other value shows the
                // unselected one.
                if (item.getIs_favorites() == 1) {

                    starImg.setImageResource(R.drawable.icon_list_star_sel);
                } else {
                    starImg.setImageResource(R.drawable.icon_list_star_nor);
                }

                helper.setTextColor(R.id.indexTv, ContextCompat.getColor(mContext, R.color.white));
                helper.setTextColor(R.id.indexSortTv, ContextCompat.getColor(mContext, R.color.color_3c69c1));
                headLlv.setBackgroundResource(R.drawable.rect_tc_ff_bg);
                indexImg.setImageResource(R.drawable.icon_rank_indexdef);

                break;
        }

        // Registers the star as a child view whose clicks reach the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.starImg);

    }

}
