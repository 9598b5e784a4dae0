/*
 * Binds one item per list row with logo, virtual name, content, market price, liked count, support
 * count and a percentage change colored by its sign. convert passes each row to the protected
 * bindItem.
 */
package com.brametra.magic_star.ui.kolframe.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.List;

public class KolListAdapter extends BaseQuickAdapter<KolFameModel, BaseViewHolder> {

    public KolListAdapter(int layoutResId, @Nullable List<KolFameModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KolFameModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, KolFameModel item) {
        // 头像
        ImageLoader3.getInstance().display((ImageView) helper.getView(R.id.headImg),
                item.getFame_logo(), new ImageOptions(
                        0, R.drawable.icon_head_list_fef));
        // Shows getVitualName and getFame_content, while KolDealSucListAdapter shows getFame_name
        // and getFame_desc.
        helper.setText(R.id.nameTv, item.getVitualName());
        helper.setText(R.id.contentTv, item.getFame_content());
        helper.setText(R.id.curPriceTv, NumberUtils.formatStringNumber(item.getCoin_market_price()));
        // The counts go through String.valueOf because BaseViewHolder.setText with an int argument
        // takes it as a string resource id.
        helper.setText(R.id.diamondTv, String.valueOf(item.getLiked()));
        helper.setText(R.id.suportpersonTv, String.valueOf(item.getSupport_count()));
        //涨跌幅
        if (NumberUtils.parseDouble(item.getCoin_change()) < 0) {
            ((TextView) helper.getView(R.id.rateTv)).setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_fall));
        } else {
            ((TextView) helper.getView(R.id.rateTv)).setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_rise));
        }
        // A change that parses below 0, such as -2, is colored color_fall before this text is set,
        // and 0 or above color_rise; the text is the formatted value plus "%".
        helper.setText(R.id.rateTv,NumberUtils.formatStringNumber(item.getCoin_change())+"%");
    }
}
