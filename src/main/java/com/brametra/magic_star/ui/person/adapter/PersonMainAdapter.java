/*
 * Binds PersonMainModel rows into title and content text views for a BaseQuickAdapter list. It
 * greys the content text when the row shows the placeholder and the logged-in user's profile lacks
 * a field. The user is read from UserSession on every bind, so the color follows the session state
 * at bind time, not at the time the list was built.
 */
package com.brametra.magic_star.ui.person.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.PersonMainModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;

import java.util.List;

public class PersonMainAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Unchecked cast: every item in the data list must be a PersonMainModel, or binding throws
        // ClassCastException.
        bindModel(helper, (PersonMainModel) item);
    }

    public PersonMainAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    protected void bindModel(BaseViewHolder helper, PersonMainModel item) {
        helper.setText(R.id.titleTv, item.getTitle());

        helper.setText(R.id.contentTv, item.getContent());

        // Read again for each row; getUser() and its getUserInfo() must be non-null here, because
        // every check below dereferences them.
        User user = UserSession.getInstance().getUser();

        // item.getContent() must be non-null, or equals throws. Each of the four blocks below sets
        // the color again, so the last block, which covers all four fields, decides it.
        if (user.getUserInfo().getSex() == 0&&item.getContent().equals("未填写")) {
            helper.setTextColor(R.id.contentTv, mContext.getResources().getColor(R.color.color_cccccc));
        } else {
            helper.setTextColor(R.id.contentTv, mContext.getResources().getColor(R.color.color_333333));
        }


        if (user.getUserInfo().getAge() == null&&item.getContent().equals("未填写")) {
            helper.setTextColor(R.id.contentTv, mContext.getResources().getColor(R.color.color_cccccc));
        } else {
            helper.setTextColor(R.id.contentTv, mContext.getResources().getColor(R.color.color_333333));
        }

        if (user.getUserInfo().getRegion() == null&&item.getContent().equals("未填写")) {
            helper.setTextColor(R.id.contentTv, mContext.getResources().getColor(R.color.color_cccccc));
        } else {
            helper.setTextColor(R.id.contentTv, mContext.getResources().getColor(R.color.color_333333));
        }

        // Example: sex 1 with age and region set but introduce null makes this condition true. A
        // row showing the placeholder then turns grey, even though the three blocks above all
        // chose the dark color.
        if ((user.getUserInfo().getIntroduce() == null || user.getUserInfo().getRegion() == null || user.getUserInfo().getAge() == null || user.getUserInfo().getSex() == 0)&&item.getContent().equals("未填写")) {
            helper.setTextColor(R.id.contentTv, mContext.getResources().getColor(R.color.color_cccccc));
        } else {
            helper.setTextColor(R.id.contentTv, mContext.getResources().getColor(R.color.color_333333));
        }
    }


}
