/*
 * Binds each PostingsModel as a feed row with content, comment count, a relative time and a like
 * state. It also serves as the nested list inside DynicMultypeListAdapter's header row.
 */
package com.brametra.magic_star.twophase.ui.hot.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.PostingsModel;
import com.brametra.magic_star.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

/**
 * 动态状态列表
 */

public class DynicStateListAdapter extends BaseQuickAdapter<PostingsModel, BaseViewHolder> {
    public DynicStateListAdapter(int layoutResId,
                                 @Nullable List<PostingsModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostingsModel item) {
        bindPosting(helper, item);
    }

    protected void bindPosting(BaseViewHolder helper, PostingsModel item) {
        // Share, comment and like taps go to the child click listener.
        helper.addOnClickListener(R.id.shareLl);
        helper.addOnClickListener(R.id.commentLl);
        helper.addOnClickListener(R.id.likeLl);
        helper.setText(R.id.contentTv, item.getContent());
        helper.setText(R.id.commentNumTv, String.valueOf(item.getComments_num()));
        // create_time is scaled from seconds to milliseconds and formatted with formatSmart,
        // whereas DynicMultypeListAdapter shows the same field through formatCnDate.
        helper.setText(R.id.tv_head_time, DateFormatUtils.formatSmart(new Date(item.getCreate_time() * 1000L)));

        // A value of 0 shows the unliked icon and grey text, and any non-zero value shows the
        // liked icon and color_fall. Both branches set the image and the color, so a recycled row
        // never keeps a stale like state.
        if (item.getIs_thumbsup() == 0) {
            helper.setImageResource(R.id.likeImg, R.drawable.icon_dynic_like_off);
            helper.setTextColor(R.id.likeTv, ContextCompat.getColor(mContext, R.color.color_666666));
        } else {
            helper.setImageResource(R.id.likeImg, R.drawable.icon_dynic_like_on);
            helper.setTextColor(R.id.likeTv, ContextCompat.getColor(mContext, R.color.color_fall));
        }
    }
}
