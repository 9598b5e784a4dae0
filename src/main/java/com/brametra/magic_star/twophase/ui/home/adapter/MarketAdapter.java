/*
 * Binds FameModel rows for the market card layout: the avatar, name, price, content, a tag label,
 * and up to three platform icons that open the platform's link in HtmlActivity. The price prefers
 * the market price and falls back to the base price. The icon row is cleared and rebuilt from
 * scratch on every bind.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.TagModel;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlActivity;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.views.RoundCornerImageView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MarketAdapter extends BaseQuickAdapter {

    public MarketAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMarketItem(helper, (FameModel) item);
    }

    protected void bindMarketItem(BaseViewHolder helper, FameModel item) {

        View lineView = helper.getView(R.id.line_view);
        // Set visible on every bind, so a recycled row never keeps a hidden divider.
        lineView.setVisibility(View.VISIBLE);

        RoundCornerImageView headImageView = helper.getView(R.id.ivItemHead);
        ImageOptions options2 = new ImageOptions(
                R.mipmap.mx_default_head_,
                R.drawable.mx_default_head_
        );

        ImageLoader3.getInstance().displayWithOptions(headImageView, item.getUser_logo(), options2);
        String nicknameText = item.getNick_name();
        helper.setText(R.id.tvItemCardName, nicknameText);

        String fameMarketPrice = item.getMarket_price();
        // The fallback compares text, so only an empty string or exactly "0.00" switches to
        // getPrice. For example, "0" or "0.0" are still shown as the market price.
        if (TextUtils.isEmpty(fameMarketPrice) || fameMarketPrice.equals("0.00")) {
            fameMarketPrice = item.getPrice();
        }

        helper.setText(R.id.tvItemPrice, NumberUtils.formatStringNumber(fameMarketPrice));

        String content = item.getContent();
        helper.setText(R.id.tvItemCardContent, content);

        // The label is cleared, then set to each tag name in turn, so the last tag wins. A row
        // with no tags keeps an empty label.
        helper.setText(R.id.tvItemLabel, "");
        int tagCount = item.getTags() != null ? item.getTags().size() : 0;
        for (int i = 0; i < tagCount; i++) {
            TagModel tagInfo = (TagModel) item.getTags().get(i);
            helper.setText(R.id.tvItemLabel, tagInfo.getTag_name());
        }

        //设置明星的平台
        if (item.getPlatfroms() != null) {
            addPlatformIcons((LinearLayout) helper.getView(R.id.tvItemPlatform), item.getPlatfroms());
        } else {
            ((LinearLayout) helper.getView(R.id.tvItemPlatform)).removeAllViews();
        }
    }

    private void addPlatformIcons(LinearLayout layout, final List<PlatFromModel> list) {

        // The layout is cleared before the null and empty check, so an empty list also leaves no
        // icons from a recycled row.
        layout.removeAllViews();
        if (list == null || list.size() <= 0) {
            return;
        }
        int max = list.size();
        if (max > 3) {
            max = 3;
        }
        for (int i = 0; i < max; i++) {
            final PlatFromModel platform = (PlatFromModel) list.get(i);
            View platformView = mLayoutInflater.inflate(R.layout.item_platform_image, null);
            ImageView ivPlatform = (ImageView) platformView.findViewById(R.id.iv_platform);

            // Converts 32dp to pixels. At a density of 3.0 that is 96 px.
            ivPlatform.getLayoutParams().width = UIUtil.dip2px(mContext, 32);
            ivPlatform.getLayoutParams().height = UIUtil.dip2px(mContext, 32);

            ImageOptions options = new ImageOptions(
                    R.drawable.mx_default_head_,
                    R.drawable.mx_default_head_
            );
            ImageLoader3.getInstance().displayWithOptions(ivPlatform, ((PlatFromModel) list.get(i)).getPlatfrom_logo(), options);
            layout.addView(platformView);
            // The platform model is stored on the icon so that code holding only the view can read
            // it back.
            ivPlatform.setTag(platform);
            ivPlatform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HtmlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", platform.getPlatfrom_value());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
