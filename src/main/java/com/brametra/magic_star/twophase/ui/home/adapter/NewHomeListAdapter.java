/*
 * Binds FindRedModel rows. Each row gets a spacer that is visible only at adapter positions 0 and
 * 1, the avatar, the user name, the content, and the first platform's logo as a clickable icon.
 * Clicking the icon opens HtmlActivity with that platform's value as the "url" extra. A row with
 * an empty platform list hides the icon and returns before a listener is set.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.FindRedModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlActivity;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.views.RoundCornerImageView;

import java.util.List;

public class NewHomeListAdapter extends BaseQuickAdapter {

    public NewHomeListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRedItem(helper, (FindRedModel) item);
    }

    protected void bindRedItem(BaseViewHolder helper, final FindRedModel item) {

        if (item != null) {
            // Positions 0 and 1 show the spacer and every later position removes it, so only the
            // first two rows get the extra gap.
            int position = helper.getAdapterPosition();
            View v = helper.getView(R.id.viewSpace);
            if (position == 0) {
                v.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
        RoundCornerImageView homeListHead = helper.getView(R.id.home_list_head);

        ImageOptions options = new ImageOptions(
                R.mipmap.mx_is_item_null_bg,
                R.mipmap.mx_is_item_null_bg
        );
        // From here on item is used directly, so the row's item must not be null.
        ImageLoader3.getInstance().displayWithOptions(homeListHead, item.getUser_logo(), options);

        ((TextView) helper.getView(R.id.home_list_name)).setText(item.getUser_name());
        ((TextView) helper.getView(R.id.home_list_content)).setText(item.getContent());
        ImageView imgPlatform = helper.getView(R.id.image_platform);

        // getPlatfroms must be non-null. An empty list hides the icon and ends the bind early.
        if (item.getPlatfroms().size() > 0) {
            imgPlatform.setVisibility(View.VISIBLE);
        } else {
            imgPlatform.setVisibility(View.GONE);
            return;
        }
        ImageLoader3.getInstance().display(imgPlatform, ((PlatFromModel) item.getPlatfroms().get(0)).getPlatfrom_logo());

        imgPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The platform is read again when the click happens. An empty value makes the
                // click do nothing.
                if (TextUtils.isEmpty(((PlatFromModel) item.getPlatfroms().get(0)).getPlatfrom_value())) {
                    return;
                }

                Intent intent = new Intent(mContext, HtmlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ((PlatFromModel) item.getPlatfroms().get(0)).getPlatfrom_value());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
