/*
 * Binds one item per list row: logo image, name, description, market price and a percentage change
 * whose text color follows its sign. convert passes every row to the protected bindItem.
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

public class KolDealSucListAdapter extends BaseQuickAdapter<KolFameModel, BaseViewHolder> {

    public KolDealSucListAdapter(int layoutResId, @Nullable List<KolFameModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KolFameModel item) {
        bindItem(helper, item);
    }

    /**
     * Uses getFame_name and getFame_desc, where KolListAdapter shows getVitualName and
     * getFame_content.
     */
    protected void bindItem(BaseViewHolder helper, KolFameModel item) {
        // 头像
        ImageLoader3.getInstance().display((ImageView) helper.getView(R.id.headImg),
                item.getFame_logo(), new ImageOptions(
                        0, R.drawable.icon_head_list_fef));
        helper.setText(R.id.nameTv, item.getFame_name());
        helper.setText(R.id.contentTv, item.getFame_desc());
        // The price string goes through NumberUtils.formatStringNumber before display.
        helper.setText(R.id.curPriceTv, NumberUtils.formatStringNumber(item.getCoin_market_price()));
        //涨跌幅
        if (NumberUtils.parseDouble(item.getCoin_change()) < 0) {
            ((TextView) helper.getView(R.id.rateTv)).setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_fall));
        } else {
            ((TextView) helper.getView(R.id.rateTv)).setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_rise));
        }
        // A change that parses below 0, such as -1.5, picks color_fall, and 0 or above picks
        // color_rise. The sign test uses the raw value, while the text shows the formatted value
        // with "%" appended.
        helper.setText(R.id.rateTv,NumberUtils.formatStringNumber(item.getCoin_change())+"%");
    }
}
