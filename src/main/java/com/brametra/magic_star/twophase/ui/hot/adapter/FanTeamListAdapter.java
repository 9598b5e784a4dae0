/*
 * Binds a ranked list of KolFanTeamModel rows showing an avatar, nickname, formatted count and
 * rank. The rank comes from the row's adapter position, so list order is ranking order. The first
 * three positions show medal images instead of a number.
 */
package com.brametra.magic_star.twophase.ui.hot.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.KolFanTeamModel;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FanTeamListAdapter extends BaseQuickAdapter<KolFanTeamModel, BaseViewHolder> {
    /**
     * Replaced in the constructor by 8dp converted to pixels.
     */
    private int avatarSize = 8;

    public FanTeamListAdapter(int layoutResId,
                              @Nullable List<KolFanTeamModel> data) {
        super(layoutResId, data);
        avatarSize = DensityUtils.dpToPx(8.0f);
    }

    @Override
    protected void convert(BaseViewHolder helper, KolFanTeamModel item) {
        bindFanTeam(helper, item);
    }

    protected void bindFanTeam(BaseViewHolder helper, KolFanTeamModel item) {
        ImageLoader3.getInstance().display((CircleImageView) helper.getView(R.id.headImg), item.getUser_logo(),
                new ImageOptions(R.drawable.icon_head_list_fef, R.drawable.icon_head_list_fef));
        helper.setText(R.id.nameTv, item.getNick_name());
        // num is converted to a double by NumberUtils.toPlainDouble, then shortened by
        // CountFormatter for display.
        helper.setText(R.id.numTv, CountFormatter.formatCount(NumberUtils.toPlainDouble(item.getNum())));
        // Ranks are 1-based from the adapter position, e.g. position 0 shows "1" and position 9
        // shows "10".
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.indexTv, String.valueOf(pos + 1));
        // Positions 0, 1 and 2 hide the number and show the top1, top2 and top3 images. From
        // position 3 on, the number is shown and resource 0 clears the image.
        if (pos == 0) {
            helper.setVisible(R.id.indexTv, false);
            helper.setImageResource(R.id.sortImg, R.drawable.icon_fans_top1);
        } else if (pos == 1) {
            helper.setVisible(R.id.indexTv, false);
            helper.setImageResource(R.id.sortImg, R.drawable.icon_fans_top2);
        } else if (pos == 2) {
            helper.setVisible(R.id.indexTv, false);
            helper.setImageResource(R.id.sortImg, R.drawable.icon_fans_top3);
        } else {
            helper.setVisible(R.id.indexTv, true);
            helper.setImageResource(R.id.sortImg, 0);
            // Only rows from rank four onward set the name colour explicitly to color_333333.
            helper.setTextColor(R.id.nameTv, ContextCompat.getColor(mContext, R.color.color_333333));
        }
    }
}
