/*
 * Binds each LikedModel to a row of the liked list: convert delegates to bindModel, which loads
 * the model's logo into the head image and sets the nick name. DiamondOtherFragment uses it with
 * the item_diamond_other layout.
 */
package com.brametra.magic_star.ui.follower.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.LikedModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.List;

public class DiamondOtherAdapter extends BaseQuickAdapter<LikedModel,BaseViewHolder>{

    public DiamondOtherAdapter(int layoutResId, @Nullable List<LikedModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LikedModel model) {
        bindModel(holder,model);
    }

    protected void bindModel(BaseViewHolder holder,LikedModel model){
        // Only the second ImageOptions argument gets a drawable here, while CoinListAdapter passes
        // the same one to both.
        ImageLoader3.getInstance().display((ImageView) holder.getView(R.id.headImg),model.getLogo(),new ImageOptions(0, R.drawable.mx_default_head_));
        holder.setText(R.id.nameTv,model.getNick_name());
    }
}
