/*
 * List adapter that shows each NoticeModel as a row of item_notice_list. createHolder wraps the
 * row view in a ViewHolder, and bindHolder writes the formatted release time and the content into
 * it.
 */
package com.brametra.magic_star.ui.auth.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.adapter.ViewHolderListAdapter;
import com.brametra.magic_star.model.NoticeModel;
import com.brametra.magic_star.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

public class NoticeAdapter extends ViewHolderListAdapter<NoticeModel, NoticeAdapter.ViewHolder> {

    public NoticeAdapter(Context context, List<NoticeModel> data) {
        super(context, data);
    }

    @Override
    public ViewHolder createHolder(View itemView, NoticeModel object, int position) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindHolder(ViewHolder holder, NoticeModel object, int position) {
        // Release time is taken as seconds. The 1000L factor keeps the product in long arithmetic,
        // so 3,000,000 s gives 3,000,000,000 ms, which is past the int range.
        holder.timeTv.setText(DateFormatUtils.formatSmart(new Date(object.getRelease_time() * 1000L)));
        holder.contentTv.setText(object.getContent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notice_list;
    }


    static class ViewHolder {
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.contentTv)
        TextView contentTv;

        ViewHolder(View view) {
            // ButterKnife.bind fills timeTv and contentTv through
            // NoticeAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
