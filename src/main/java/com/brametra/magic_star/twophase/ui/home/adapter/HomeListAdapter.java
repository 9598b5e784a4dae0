/*
 * Binds FameModel rows for the home list: a progress bar with a prompt, the avatar, name, price,
 * description and hot count, an optional highlighted tag, and up to three platform icons in a
 * FlowLayout. Icon views are reused rather than rebuilt. Surplus children are detached into
 * recycledViews, and obtainIconView hands them back before it inflates new ones, so all rows of
 * this adapter share one pool. Icon clicks go to the adapter's item-child click listener together
 * with the row position.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.TagModel;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader2;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.roundimg.RoundImgView;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter {

    /**
     * Applied as the height of each newly added icon view. It is WRAP_CONTENT unless changed.
     */
    private int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Pool of icon views that are detached from every row's FlowLayout. obtainIconView takes views
     * from the front of this list.
     */
    private List<View> recycledViews = new ArrayList<>();

    protected HomeListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFameItem(helper, (FameModel) item);
    }

    protected void bindFameItem(final BaseViewHolder helper, FameModel fameInfo) {
        final ProgressBar progressBar = helper.getView(R.id.progressBar);
        helper.setVisible(R.id.progressBar, true);
        progressBar.setProgress(fameInfo.getProgress());
        // Above 90 the prompt shows the "will end" text centred. Otherwise it shows the
        // remaining-coin amount right-aligned. Example: a progress of 95 takes the first branch,
        // and 40 takes the second.
        if (progressBar.getProgress() > 90) {
            ((TextView) helper.getView(R.id.promptTv)).setTextColor(Color.WHITE);
            ((TextView) helper.getView(R.id.promptTv)).setGravity(Gravity.CENTER);
            helper.setText(R.id.promptTv, MyApplication.getAppContext().getString(R.string.will_end));

        } else {
            ((TextView) helper.getView(R.id.promptTv)).setTextColor(Color.WHITE);
            ((TextView) helper.getView(R.id.promptTv)).setGravity(Gravity.RIGHT);
            // getLeft_coin goes through Double.valueOf before NumberUtils formats it, and is
            // appended after the localized prefix.
            helper.setText(R.id.promptTv, MyApplication.getAppContext().getString(R.string.left_ocin_with) + NumberUtils.formatNumber(Double.valueOf(fameInfo.getLeft_coin())));
        }

        ImageLoader2 imageLoader = ImageLoader3.getInstance();
        RoundImgView headImg = helper.getView(R.id.headImg);
        imageLoader.displayWithOptions(headImg, fameInfo.getUser_logo(),
                new ImageOptions(
                        0,
                        R.drawable.icon_head_list_fef));
        helper.setText(R.id.nameTv, fameInfo.getNick_name());
        helper.setText(R.id.priceTv, NumberUtils.formatStringNumber(fameInfo.getPrice()));
        helper.setText(R.id.descriptionTv, fameInfo.getContent());
        helper.setText(R.id.hotTv, CountFormatter.formatCount(NumberUtils.parseDouble(fameInfo.getHot())));
        // The badge is hidden by default because a recycled row may still show it. The loop
        // reveals it only for the first tag whose mark contains "1".
        helper.getView(R.id.kolLL).setVisibility(View.INVISIBLE);

        int tagCount = fameInfo.getTags() != null ? fameInfo.getTags().size() : 0;
        for (int i = 0; i < tagCount; i++) {
            TagModel tagInfo = (TagModel) fameInfo.getTags().get(i);
            if (!TextUtils.isEmpty(tagInfo.getMark())) {
                if (tagInfo.getMark().contains("1")) {
                    helper.getView(R.id.kolLL).setVisibility(View.VISIBLE);
                    helper.setText(R.id.kolTv, tagInfo.getTag_name());
                    break;
                }
            }
        }

        FlowLayout layout = helper.getView(R.id.flowTagLayout);

        // The count is capped at three icons. A null platform list means zero icons.
        int platformCount = 0;
        if (fameInfo.getPlatfroms() != null) {
            platformCount = fameInfo.getPlatfroms().size();
            if (platformCount > 3) {
                platformCount = 3;
            }
        }
        // Example: 5 existing children and 2 platforms give n = 3, so the last three children move
        // to the pool. With fewer children than platforms, n ≤ 0 and nothing is removed.
        int n = layout.getChildCount() - platformCount;
        for (int i = 0; i < n; i++) {
            // Removes from the end, so the first platformCount children keep their index and are
            // rebound below.
            View view = layout.getChildAt(layout.getChildCount() - 1);
            if (view != null) {
                layout.removeView(view);
                recycledViews.add(view);
            }
        }
        for (int i = 0; i < platformCount; i++) {
            final PlatFromModel platform = (PlatFromModel) fameInfo.getPlatfroms().get(i);
            // Reuses the child at this index and creates one only when the slot is empty.
            View iconView = layout.getChildAt(i);
            if (iconView == null) {
                iconView = obtainIconView();
                layout.addView(iconView);
                // The params are read after addView, because adding a view without params gives it
                // default params from the layout.
                ViewGroup.LayoutParams lp = iconView.getLayoutParams();
                lp.height = itemHeight;
                iconView.setLayoutParams(lp);
            }
            ImageLoader3.getInstance().displayWithOptions(
                    (ImageView) iconView.findViewById(R.id.iconImg),
                    platform.getPlatfrom_logo(), new ImageOptions(R.drawable.mx_default_head_,
                            R.drawable.mx_default_head_));

            // The listener is replaced on every bind. The position is read when the click happens,
            // so it stays correct after items move.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(HomeListAdapter.this, v, helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Returns a pooled view when one is available and inflates a new icon only when the pool is
     * empty.
     */
    private View obtainIconView() {
        if (recycledViews.size() > 0) {
            return recycledViews.remove(0);
        }
        return mLayoutInflater.inflate(R.layout.item_img, null);
    }
}
