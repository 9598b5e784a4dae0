/*
 * Binds BuildingModel rows. Each row shows an avatar, a nickname and a floor number. Rows
 * belonging to the logged-in user get the "my floor" label and background; all other rows get the
 * "current floor" ones.
 */
package com.brametra.magic_star.twophase.ui.person.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.BuildingModel;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BuildingAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so an item that is not a BuildingModel throws ClassCastException
        // here.
        convertBuilding(helper, (BuildingModel) item);
    }

    public BuildingAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertBuilding(BaseViewHolder helper, BuildingModel item) {
        CircleImageView ivItemHead = (CircleImageView) helper.getView(R.id.bui_head);
        ImageLoader3.getInstance().loadImage(ivItemHead, item.getLogo(),new ImageOptions(R.mipmap.mx_icon_default_head, R.mipmap.mx_icon_default_head));

        helper.setText(R.id.bui_userName, item.getNickname());
        ImageView ivStoBg=(ImageView) helper.getView(R.id.ivStoBg);
        // The logged-in user id is read from UserSession on every bind, converted with
        // Integer.valueOf, and compared by value with the row's user id.
        int userId=Integer.valueOf(UserSession.getInstance().getUser().getUser_id());

        if(item.getUser_id()==userId){
            helper.setText(R.id.bui_number, "我的楼层:" + item.getFloor());
            ivStoBg.setImageResource(R.mipmap.mx_storey_bg);
        }else {
            helper.setText(R.id.bui_number, "当前楼层:" + item.getFloor());
            ivStoBg.setImageResource(R.mipmap.mx_storey_bg2);
        }
    }
}
