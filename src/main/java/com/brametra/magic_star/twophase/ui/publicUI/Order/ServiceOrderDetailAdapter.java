/*
 * Fills each goods tile of a service order with the goods image, name and price followed by a
 * fixed suffix.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.TimeGoodsListModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.views.RoundCornerImageView;

import java.util.List;

public class ServiceOrderDetailAdapter extends BaseQuickAdapter {

    public ServiceOrderDetailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to TimeGoodsListModel; any other type throws ClassCastException here.
        fillItem(helper, (TimeGoodsListModel) item);
    }

    protected void fillItem(BaseViewHolder helper, TimeGoodsListModel item) {
        ImageLoader3.getInstance().loadImage((RoundCornerImageView) helper.getView(R.id.ivGoods), item.getGoods_image(), new ImageOptions(R.drawable.icon_head_list_fef,R.drawable.icon_head_list_fef));
        helper.setText(R.id.tvName, item.getGoods_name());
        // The price is concatenated as is, with no formatting; for example, 5 is shown as "5"
        // followed by the suffix.
        helper.setText(R.id.tvPrice, item.getGoods_price()+"张魔星卡");
    }



}
