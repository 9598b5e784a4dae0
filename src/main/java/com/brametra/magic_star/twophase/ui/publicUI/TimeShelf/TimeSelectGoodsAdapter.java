/*
 * Shows a pickable goods list whose selection lives in each model's isSelect flag. bindItem draws
 * the check icon, image, name and price from the model. toggleSelect and clearSelection change the
 * flags and redraw the whole list. getSelectedGoods gathers the flagged items in list order.
 * Because the flag sits on the model objects themselves, anything else holding those same objects
 * sees the same selection.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.TimeGoodsListModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.views.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectGoodsAdapter extends BaseQuickAdapter<TimeGoodsListModel, BaseViewHolder> {
      private String tag;
    @Override
    protected void convert(BaseViewHolder helper, TimeGoodsListModel item) {
               bindItem(helper, item);
    }

    public TimeSelectGoodsAdapter(int layoutResId, @Nullable List<TimeGoodsListModel> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, TimeGoodsListModel item) {
        // The icon is set in both branches, so a recycled row never keeps the previous item's
        // check state.
        ImageView imageView = helper.getView(R.id.iv_Select);
        if(item.isSelect){
            imageView.setImageResource(R.mipmap.mx_icon_selected);
        }else{
            imageView.setImageResource(R.mipmap.mx_icon_no_selected);
        }
        ImageLoader3.getInstance().display((RoundCornerImageView) helper.getView(R.id.ivGoods), item.getGoods_image(),
                new ImageOptions(R.drawable.icon_head_list_fef, R.drawable.icon_head_list_fef));
        helper.setText(R.id.tvName,item.getGoods_name());
        helper.setText(R.id.tvPrice,item.getGoods_price()+"张魔星卡");
    }

    /**
     * 获取选中
     */
    public ArrayList<TimeGoodsListModel> getSelectedGoods(){
        // A new list is built on each call; it is empty when nothing is flagged or the data is
        // empty.
        ArrayList<TimeGoodsListModel> goods = new ArrayList<>();
        for (int i = 0,j = getData().size();i < j;i++){
            //如果选中

            if(getData().get(i).isSelect == true){
                goods.add(getData().get(i));
            }
        }
        return goods;
    }

    public void toggleSelect(TimeGoodsListModel model){
        for (int i = 0,j = getData().size();i < j;i++){
            // Rows are matched by id, not by identity, and the loop stops at the first match, so
            // with duplicate ids only the earliest row changes. The new value is the inverse of
            // the passed model's flag, so passing that row's own object toggles it.
            if (getData().get(i).getId() == model.getId()) {
                getData().get(i).isSelect = !model.isSelect;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void clearSelection(){
        for (int i = 0,j = getData().size();i < j;i++){
            getData().get(i).isSelect = false;
        }
        notifyDataSetChanged();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
