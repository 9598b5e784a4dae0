/*
 * Binds each FameModel row of a ranking list with an avatar, nickname, formatted price, content
 * text, one label and up to three platform icons. convert delegates to bindFame. bindFame resets
 * the recycled row's label and icon strip before filling them, then hands the platform list to
 * fillPlatformIcons. Tapping an icon opens HtmlActivity with that platform's value as the "url"
 * extra. Inflating, sizing and launching use the inherited mContext and mLayoutInflater.
 */
package com.brametra.magic_star.twophase.ui.hot.adapter;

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

public class ChoiceRankAdapter extends BaseQuickAdapter<FameModel, BaseViewHolder> {
    /**
     * Passes the item layout resource and the initial rows straight to BaseQuickAdapter.
     */
    public ChoiceRankAdapter(int layoutResId,
                             @Nullable List<FameModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FameModel item) {
        bindFame(helper, item);
    }

    /**
     * Protected so a subclass can reuse or extend the binding; convert calls it once for each
     * bound row.
     */
    protected void bindFame(BaseViewHolder helper, FameModel item) {
        helper.setVisible(R.id.line_view, false);
        ImageLoader3.getInstance().display((RoundCornerImageView) helper.getView(R.id.ivItemHead), item.getUser_logo(), new ImageOptions(R.drawable.icon_head_list_fef, R.drawable.icon_head_list_fef));
        helper.setText(R.id.tvItemCardName, item.getNick_name());
        helper.setText(R.id.tvItemPrice, NumberUtils.formatStringNumber(item.getPrice()));
        helper.setText(R.id.tvItemCardContent, item.getContent());
        // A null tag list counts as zero tags, so the label loop below does not run.
        int len = 0;
        if (item.getTags() != null) {
            len = item.getTags().size();
        }
        // Cleared first because row views are recycled; otherwise a row with no matching tag would
        // keep the previous row's label.
        helper.setText(R.id.tvItemLabel, "");
        for (int i = 0; i < len; i++) {
            TagModel model = item.getTags().get(i);
            // The first tag whose mark contains the character "1" supplies the label, e.g. marks
            // "0" then "1,2" pick the second tag; the break ignores any later match.
            if (!TextUtils.isEmpty(model.getMark()) && model.getMark().contains("1")) {
                helper.setText(R.id.tvItemLabel, model.getTag_name());
                break;
            }
        }
        ((LinearLayout) helper.getView(R.id.tvItemPlatform)).removeAllViews();
        if (item.getPlatfroms() != null) {
            fillPlatformIcons((LinearLayout) helper.getView(R.id.tvItemPlatform), item.getPlatfroms());
        }
    }

    /**
     * Inflates one clickable icon per platform into linearLayout, capped at the first three
     * entries; a null or empty list returns without touching the layout.
     */
    private void fillPlatformIcons(LinearLayout linearLayout, final List<PlatFromModel> platfroms) {
        if (platfroms == null || platfroms.size() <= 0) {
            return;
        }
        linearLayout.removeAllViews();
        int len = platfroms.size();
        // Longer lists are cut to three, e.g. five platforms show only indexes 0 to 2.
        if (len > 3) {
            len = 3;
        }
        for (int i = 0; i < len; i++) {
            // Final so the click listener created below captures this iteration's platform.
            final PlatFromModel model = platfroms.get(i);
            View childView = mLayoutInflater.inflate(R.layout.item_platform_image, null);
            ImageView imageView = childView.findViewById(R.id.iv_platform);
            // The inflated icon's size is overwritten to 32dp square, converted to pixels for the
            // current screen density.
            imageView.getLayoutParams().width = UIUtil.dip2px(mContext, 32);
            imageView.getLayoutParams().height = UIUtil.dip2px(mContext, 32);
            ImageLoader3.getInstance().display(imageView, platfroms.get(i).getPlatfrom_logo(), new ImageOptions(R.drawable.mx_default_head_,
                    R.drawable.mx_default_head_));
            linearLayout.addView(childView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, HtmlActivity.class);
                    Bundle data = new Bundle();
                    // The platform's value is what HtmlActivity receives under the "url" key.
                    data.putString("url", model.getPlatfrom_value());
                    intent.putExtras(data);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
