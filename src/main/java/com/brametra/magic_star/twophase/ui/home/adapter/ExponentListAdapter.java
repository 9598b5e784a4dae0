/*
 * Binds IndexListModel rows into one of two layouts, chosen by the layout id given to the
 * constructor. For the exponent layout it shows the date, the count, the percentage text, and a
 * progress bar whose fill comes from that text and whose colour depends on the item type. For the
 * star-card layout it shows the avatar, name, price, content, a highlighted tag, and up to three
 * platform icons that open their link in HtmlActivity. Any other layout id binds nothing.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.IndexListModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.TagModel;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlActivity;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.views.RoundCornerImageView;

import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ExponentListAdapter extends BaseQuickAdapter {
    /**
     * Kept because bindExponentItem branches on it. Each instance serves only one of the two
     * layouts.
     */
    private int layoutId;

    public ExponentListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        layoutId = layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Casts every item, so the data list may contain only IndexListModel objects.
        bindExponentItem(helper, (IndexListModel) item);
    }

    protected void bindExponentItem(BaseViewHolder helper, IndexListModel data) {
        if (layoutId == R.layout.item_exponent_data_layout) {

            TextView tvTime = helper.getView(R.id.tvTime);
            TextView tvNum = helper.getView(R.id.tvNum);
            TextView tvExponent = helper.getView(R.id.tvExponent);

            // getTime is in seconds and Date wants milliseconds, hence the × 1000. Example:
            // 1,000,000 s becomes 1,000,000,000 ms.
            tvTime.setText(DateFormatUtils.formatCnMonthDay(new Date((data.getTime() * 1000))));
            tvExponent.setText(data.getRow());
            // The value string is parsed to a double before CountFormatter shortens it for
            // display.
            tvNum.setText((CountFormatter.formatCount(NumberUtils.parseDouble(data.getValue()))));

            ProgressBar progressBar = helper.getView(R.id.ExponentProgressBar);
            // On the first bind the layout's original progress drawable is saved in the tag. The
            // default branch below uses it to restore the look after a recycled bar was given the
            // up or down drawable.
            if (progressBar.getTag() == null) {
                progressBar.setTag(progressBar.getProgressDrawable());
            }

            progressBar.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(data.getRow())) {
                // getRow is taken to have one wrapping character at each end. Example: "+12.5%"
                // becomes "12.5%" after substring(1), then "12.5", then progress 12. The string
                // must be at least two characters long and its middle must parse as a number,
                // otherwise this throws.
                String  dataProgress = data.getRow().substring(1);
                dataProgress = dataProgress.substring(0, dataProgress.length() - 1);
                double dataProgress1 = Double.valueOf(dataProgress);
                // The cast truncates the fraction, so 12.9 shows as 12.
                progressBar.setProgress((int) dataProgress1);
            } else {
                progressBar.setProgress(0);
            }

            // Type 1 gets the rising drawable and green text, type 2 gets the falling drawable and
            // orange text, and any other type gets the saved default drawable and dark text.
            switch (data.getType()) {
                case 1: {
                    progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_exponent_up));
                    tvExponent.setTextColor(mContext.getResources().getColor(R.color.green_rise_color));
                    break;
                }

                case 2: {
                    progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_exponent_lower));
                    tvExponent.setTextColor(mContext.getResources().getColor(R.color.color_F55C33));
                    break;
                }
                default: {
                    progressBar.setProgressDrawable((Drawable) progressBar.getTag());
                    tvExponent.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            }
        } else if (layoutId == R.layout.item_star_card_layout) {
            RoundCornerImageView headImageView = helper.getView(R.id.ivItemHead);

            ImageLoader3.getInstance().displayWithOptions(
                    headImageView,
                    data.getUser_logo(),
                    new ImageOptions(
                            R.drawable.icon_head_list_fef,
                            R.drawable.icon_head_list_fef
                    )
            );
            String nickName = data.getNick_name();
            helper.setText(R.id.tvItemCardName, nickName);

            String price = data.getPrice();
            helper.setText(R.id.tvItemPrice, NumberUtils.formatStringNumber(price));

            String content = data.getContent();
            helper.setText(R.id.tvItemCardContent, content);

            // The label is cleared first because views are recycled. The loop then shows the first
            // tag whose mark contains "1", and stops there.
            helper.setText(R.id.tvItemLabel, "");
            int tagCount = data.getTags() != null ? data.getTags().size() : 0;
            for (int i = 0; i < tagCount; i++) {
                TagModel tagInfo = (TagModel) data.getTags().get(i);
                if (!TextUtils.isEmpty(tagInfo.getMark())) {
                    if (tagInfo.getMark().contains("1")) {
                        helper.setText(R.id.tvItemLabel, tagInfo.getTag_name());
                        break;
                    }
                }
            }

            ((LinearLayout) helper.getView(R.id.tvItemPlatform)).removeAllViews();
            // The platform container was emptied just above, so a row without platforms shows no
            // stale icons.
            if (data.getPlatfroms() != null) {
                addPlatformIcons((LinearLayout) helper.getView(R.id.tvItemPlatform), data.getPlatfroms());
            }
        }
    }

    /**
     * Inflates one icon view per platform, for at most the first three platforms. Clicking an icon
     * opens HtmlActivity with that platform's value as the "url" extra. The null or empty check
     * returns before clearing, but the star-card branch has already cleared the layout.
     */
    private void addPlatformIcons(LinearLayout layout, final List<PlatFromModel> list) {

        if (list == null || list.size() <= 0) {
            return;
        }
        layout.removeAllViews();
        int max = list.size();
        if (max > 3) {
            max = 3;
        }
        for (int i = 0; i < max; i++) {
            // Kept final so that each click listener captures its own iteration's platform.
            final PlatFromModel platform = list.get(i);
            View platformView = mLayoutInflater.inflate(R.layout.item_platform_image, null);
            ImageView ivPlatform = (ImageView) platformView.findViewById(R.id.iv_platform);

            // Converts 32dp to pixels for the current screen. Example: at a density of 2.0 this
            // gives 64 px.
            ivPlatform.getLayoutParams().width = UIUtil.dip2px(mContext, 32);
            ivPlatform.getLayoutParams().height = UIUtil.dip2px(mContext, 32);

            ImageOptions options = new ImageOptions(
                    R.drawable.mx_default_head_,
                    R.drawable.mx_default_head_
            );
            ImageLoader3.getInstance().displayWithOptions(ivPlatform, list.get(i).getPlatfrom_logo(), options);
            layout.addView(platformView);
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
