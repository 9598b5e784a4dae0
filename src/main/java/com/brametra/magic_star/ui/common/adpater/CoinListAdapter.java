/*
 * Binds each Coin to a list row: the library calls convert for every item it shows, and convert
 * hands the row to bindCoin, which sets the coin name and loads the coin image into the icon view.
 */
package com.brametra.magic_star.ui.common.adpater;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.Coin;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.List;

public class CoinListAdapter extends BaseQuickAdapter<Coin,BaseViewHolder>{

    public CoinListAdapter(int layoutResId, @Nullable List<Coin> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Coin coin) {
        bindCoin(holder, coin);
    }

    /**
     * Kept separate from convert and protected, so a subclass can override the binding; the same
     * default coin drawable is passed as both ImageOptions arguments.
     */
    protected void bindCoin(BaseViewHolder holder, Coin coin){
        holder.setText(R.id.titleTv, coin.getCoinName());
        ImageLoader3.getInstance().display((ImageView) holder.getView(R.id.iconImg),coin.getImg(),new ImageOptions(R.drawable.icon_def_coin,R.drawable.icon_def_coin));
    }
}
