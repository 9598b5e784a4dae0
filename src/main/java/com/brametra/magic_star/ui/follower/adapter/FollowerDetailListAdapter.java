/*
 * Binds each SupportKolModel to a row showing the avatar, name, content, market price, liked and
 * support counts, and a change rate. convert delegates to bindModel. NumberUtils formats the price
 * and the rate, and the sign of the change picks a fall or rise background for the rate label.
 */
package com.brametra.magic_star.ui.follower.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.SupportKolModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.List;

public class FollowerDetailListAdapter extends BaseQuickAdapter<SupportKolModel,BaseViewHolder>{

    public FollowerDetailListAdapter(int layoutResId, @Nullable List<SupportKolModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupportKolModel user) {
        bindModel(holder,user);
    }

    protected void bindModel(BaseViewHolder holder, SupportKolModel model){
        ImageLoader3.getInstance().display((ImageView) holder.getView(R.id.headImg),model.getUser_logo(),new ImageOptions(0, R.drawable.icon_head_list_fef));
        holder.setText(R.id.nameTv, model.getUser_name());
        holder.setText(R.id.contentTv, model.getContent());
        holder.setText(R.id.curPriceTv, NumberUtils.formatNumber(model.getMarket_price()));
        // Counts go through String.valueOf so the holder receives text rather than an int, which
        // its setText overload would treat as a string resource id.
        holder.setText(R.id.hotTv,String.valueOf(model.getLiked()));
        holder.setText(R.id.supportTv,String.valueOf(model.getSupport()));
        TextView rateTv = holder.getView(R.id.rateTv);
        // The change is parsed with toPlainDouble; for example -1.5 gets the fall background,
        // while 0 and 2.3 both get the rise one. The label text is the formatted change with a
        // percent sign appended.
        if(NumberUtils.toPlainDouble(model.getChange())<0){
            rateTv.setBackgroundResource(R.drawable.icon_rate_fall);
        }else{
            rateTv.setBackgroundResource(R.drawable.icon_rate_rise);
        }
        holder.setText(R.id.rateTv,NumberUtils.formatNumber(model.getChange())+"%");
    }
}
