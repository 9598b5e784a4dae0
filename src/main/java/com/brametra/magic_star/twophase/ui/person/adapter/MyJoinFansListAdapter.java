/*
 * Binds FanTeamModel rows. Each row shows the member's avatar, nickname, an available count and a
 * frozen count, both with the 张 unit.
 */
package com.brametra.magic_star.twophase.ui.person.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.FanTeamModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyJoinFansListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertFanTeam(helper, (FanTeamModel) item);
    }

    public MyJoinFansListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertFanTeam(BaseViewHolder helper, FanTeamModel item) {
        // getPlatFormById is called on the item before any views are bound.
        item.getPlatFormById();
        CircleImageView ivItemHead = (CircleImageView) helper.getView(R.id.ivItemHead);
        // The transparent drawable shows while the avatar loads; icon_head_list_fef shows if
        // loading fails.
        ImageLoader3.getInstance().loadImage(ivItemHead, item.getUser_logo(),new ImageOptions(R.drawable.transparent, R.drawable.icon_head_list_fef));

        helper.setText(R.id.tvItemCardName, item.getNick_name());
        ((TextView) helper.getView(R.id.tvItemPrice)).setText("可用:\t" + item.getNum()+"张");
        helper.setText(R.id.tvItemNum,"冻结:\t"+item.getNumd()+"张");

    }
}
