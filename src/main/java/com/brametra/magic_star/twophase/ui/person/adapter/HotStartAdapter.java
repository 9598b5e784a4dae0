/*
 * Binds AttentionFameModel cards. Each card shows an avatar, a name, a formatted coin price and
 * content text. contentRl is registered as a clickable child, so taps reach the BaseQuickAdapter
 * child-click listener. Beneath that sits a row of up to three platform icons; tapping an icon
 * opens HtmlActivity with that platform's value passed as the "url" extra.
 */
package com.brametra.magic_star.twophase.ui.person.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.AttentionFameModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlActivity;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.views.RoundCornerImageView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class HotStartAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertFame(helper, (AttentionFameModel) item);
    }

    public HotStartAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertFame(BaseViewHolder helper, AttentionFameModel item) {
        RoundCornerImageView ivItemHead = (RoundCornerImageView) helper.getView(R.id.ivItemHead);
        ImageLoader3.getInstance().loadImage(ivItemHead, item.getFame_logo(),
                new ImageOptions(R.drawable.icon_head_list_fef, R.drawable.icon_head_list_fef));

        helper.setText(R.id.tvItemCardName, item.getFame_name());
        // The coin price goes through NumberUtils.formatStringNumber before display instead of
        // being shown raw.
        helper.setText(R.id.tvItemPrice, NumberUtils.formatStringNumber(item.getCoin_price()) );
        helper.setText(R.id.tvItemCardContent, item.getFame_content());

        // This registration makes taps on contentRl go to the adapter's child-click listener
        // rather than only the row click.
        helper.addOnClickListener(R.id.contentRl);

        ((LinearLayout) helper.getView(R.id.tvItemPlatform)).removeAllViews();
        if (null != item.getPlatfroms()) {
            bindPlatforms((LinearLayout) helper.getView(R.id.tvItemPlatform), item.getPlatfroms());
        }
    }

    /**
     * 绑定平台
     */
    private void bindPlatforms(LinearLayout platformFl, List<PlatFromModel> platForms) {
        // Null or empty lists add nothing, which leaves the row empty after the clear in
        // convertFame.
        if (null != platForms && platForms.size() > 0) {
            platformFl.removeAllViews();
            // The count is capped at three: five platforms bind three icons, and two bind two.
            int bindNum = platForms.size() > 3 ? 3 : platForms.size();
            for (int i = 0; i < bindNum; i++) {
                final PlatFromModel platform = platForms.get(i);
                // Each icon is inflated from item_platform_image without a parent.
                View platformView = mLayoutInflater.inflate(R.layout.item_platform_image, null);
                ImageView ivPlatform = (ImageView) platformView.findViewById(R.id.iv_platform);
                // Both sides are forced to 32 dp, whatever size the layout file gives them.
                ivPlatform.getLayoutParams().width = UIUtil.dip2px(mContext, 32.0);
                ivPlatform.getLayoutParams().height = UIUtil.dip2px(mContext, 32.0);

                ImageLoader3.getInstance().loadImage(ivPlatform, platForms.get(i).getPlatfrom_logo(), new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));

                platformFl.addView(platformView);
                // The platform model is stored as the icon's tag, so code that holds only the view
                // can recover it.
                ivPlatform.setTag(platform);
                ivPlatform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HtmlActivity.class);
                        Bundle bundle = new Bundle();
                        // Each listener captures its own final platform, so every icon opens its
                        // own URL.
                        bundle.putString("url", platform.getPlatfrom_value());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }
}
