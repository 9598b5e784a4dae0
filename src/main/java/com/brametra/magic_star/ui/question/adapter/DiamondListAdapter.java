/*
 * Binds DiamondModel rows into a CusDiamondItemView. The row flagged first shows a fixed support
 * icon and hides its name and amount labels; every other row loads its avatar and shows its name
 * and amount. The owner name and diamond total kept here go into the title text. They are changed
 * through setTitleInfo, and a new total shows only after a following notifyDataSetChanged.
 */
package com.brametra.magic_star.ui.question.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.DiamondModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.CusDiamondItemView;

import java.util.List;

public class DiamondListAdapter extends BaseQuickAdapter<DiamondModel, BaseViewHolder> {
    /**
     * Title values: null and 0 until setTitleInfo is called.
     */
    private String userName;
    private int totalDiamond;

    @Override
    protected void convert(BaseViewHolder helper, DiamondModel item) {
        bindItem(helper, item);
    }

    public DiamondListAdapter(int layoutResId, @Nullable List<DiamondModel> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder holder, DiamondModel item) {
        CusDiamondItemView itemView = holder.getView(R.id.diamondView);
        // Passes the row's position and the total item count so the view can style itself by where
        // it sits in the list.
        itemView.selectItem(holder.getAdapterPosition(), getItemCount());
        if (item.isFirst()) {
            itemView.getCurHeadImg().setImageResource(R.drawable.icon_diamond_support);
            itemView.getCurItemNameTv().setVisibility(View.INVISIBLE);
            itemView.getCurItemSlaveTv().setVisibility(View.INVISIBLE);
            itemView.getTitleView().setVisibility(View.GONE);
            // The title text is formatted here, but the title view stays GONE in this branch as in
            // the other.
            itemView.getTitleView().setText(MyApplication.getAppContext().getString(R.string.diamond_list_title,userName,String.valueOf(totalDiamond)));
        } else {
            itemView.getCurItemNameTv().setVisibility(View.VISIBLE);
            itemView.getCurItemSlaveTv().setVisibility(View.VISIBLE);
            itemView.getTitleView().setVisibility(View.GONE);
            ImageLoader3.getInstance().loadImage(itemView.getCurHeadImg(), item.getVirtualheadLogo(), new ImageOptions(0, R.drawable.mx_default_head_));
            itemView.getCurItemNameTv().setText(item.getVirtualName());
            // The amount is shown behind a fixed prefix character, formatted by
            // NumberUtils.formatNumberNoGrouping.
            itemView.getCurItemSlaveTv().setText("\uffe5" + NumberUtils.formatNumberNoGrouping(item.getVirtualSelf_promotion()));
        }
        // Registers the head image as a clickable child on every row, including the header, so the
        // adapter's OnItemChildClickListener receives taps on it.
        holder.addOnClickListener(itemView.getCurHeadImg().getId());
    }

    public void setTitleInfo(String userName,int diamondCount){
        this.userName = userName;
        this.totalDiamond = diamondCount;
    }
}
