/*
 * Binds FameModel items into cards with a cover image from user_logo, a tradable count, the name,
 * the market price and the first tag if any. Each bind fetches the views from the holder by id and
 * then fills them one after another.
 */
package com.brametra.magic_star.twophase.ui.gift.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.model.TagModel;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.roundimg.RoundTopCusImgView;

import java.util.List;

/**
 * 列表-适配器
 */
public class GiftListAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        final FameModel model = (FameModel) item;
        bindFame(helper, model);
    }

    public GiftListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 绑定数据
     */
    protected void bindFame(BaseViewHolder holder, FameModel model) {
        RoundTopCusImgView market_imageBg = (RoundTopCusImgView) holder.getView(R.id.market_imageBg);
        TextView market_isNumberCartTrade = (TextView) holder.getView(R.id.market_isNumberCartTrade);
        TextView market_titleName = (TextView) holder.getView(R.id.market_titleName);
        TextView market_price = (TextView) holder.getView(R.id.market_price);
        TextView market_tags = (TextView) holder.getView(R.id.market_tags);
        // Both ImageOptions arguments use lb_is_null, so the same drawable is passed for both
        // image states.
        ImageLoader3.getInstance().loadImage(market_imageBg, model.getUser_logo(), new ImageOptions(R.mipmap.lb_is_null, R.mipmap.lb_is_null));
        // release_coin_over is turned into a plain double, formatted by CountFormatter and then
        // followed by the suffix 张 and 可交换.
        market_isNumberCartTrade.setText(CountFormatter.formatCount(NumberUtils.toPlainDouble(model.getRelease_coin_over())) + "张\t可交换");
        market_titleName.setText(model.getNick_name());
        market_price.setText(model.getMarket_price());
        // The null check runs first so a missing tag list hides the label instead of throwing;
        // only the first tag is shown, and because the list is raw, the element is cast to
        // TagModel.
        if (model.getTags() != null && model.getTags().size() > 0) {
            market_tags.setVisibility(View.VISIBLE);
            market_tags.setText(((TagModel) model.getTags().get(0)).getTag_name());
        } else {
            // Visibility is set in both branches because rows are recycled, and a row reused from
            // an item with a tag would otherwise keep showing it.
            market_tags.setVisibility(View.GONE);
        }

    }
}
