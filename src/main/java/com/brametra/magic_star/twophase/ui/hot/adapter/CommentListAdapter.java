/*
 * Binds each CommentModel as a comment row with the author's avatar, name, content and a formatted
 * timestamp. The delete control is shown only on comments by the logged-in user. The session user
 * is read once, when the adapter is built, and compared with each comment's user id during
 * binding. Taps on the delete control go to the adapter's child click listener.
 */
package com.brametra.magic_star.twophase.ui.hot.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.CommentModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.Date;
import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentModel, BaseViewHolder> {
    private User currentUser;

    public CommentListAdapter(int layoutResId,
                              @Nullable List<CommentModel> data) {
        super(layoutResId, data);
        // Captured once here, so a later change of session user is not seen until a new adapter is
        // created.
        currentUser = UserSession.getInstance().getUser();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, CommentModel item) {
        helper.addOnClickListener(R.id.delTv);
        // create_time is in seconds; multiplying by the long literal 1000L gives the milliseconds
        // Date expects and keeps the product in long arithmetic.
        helper.setText(R.id.timeTv, DateFormatUtils.formatCnDateTime(new Date(item.getCreate_time() * 1000L)));
        helper.setText(R.id.contentTv, item.getContent());
        helper.setText(R.id.nameTv, item.getNick_name());
        ImageLoader3.getInstance().display((ImageView) helper.getView(R.id.headImg), item.getLogo(), new ImageOptions(R.drawable.transparent,
                R.drawable.mx_default_head_));
        // The numeric comment user id becomes a string and must equal the session id text exactly,
        // e.g. 42 matches "42" but not "042".
        if (String.valueOf(item.getUser_id()).contentEquals(currentUser.getUser_id())) {
            helper.getView(R.id.delTv).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the control's space, so the row layout does not
            // shift between own and others' comments.
            helper.getView(R.id.delTv).setVisibility(View.INVISIBLE);
        }
    }
}
