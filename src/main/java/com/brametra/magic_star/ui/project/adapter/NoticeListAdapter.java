/*
 * Supplies ViewHolderListAdapter with the item_notice_list layout, a ButterKnife-bound holder per
 * row, and the binding of each NoticeModel's release time and content text.
 */
package com.brametra.magic_star.ui.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.adapter.ViewHolderListAdapter;
import com.brametra.magic_star.model.NoticeModel;
import com.brametra.magic_star.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

public class NoticeListAdapter extends ViewHolderListAdapter<NoticeModel, NoticeListAdapter.ViewHolder> {

    public NoticeListAdapter(Context context, List<NoticeModel> dataList) {
        super(context, dataList);
    }

    @Override
    public ViewHolder createHolder(View root, NoticeModel data, int pos) {
        return new ViewHolder(root);
    }


    @Override
    public void bindHolder(ViewHolder holder, NoticeModel data, int pos) {
        // release_time is in seconds. It is scaled to milliseconds in long arithmetic before
        // formatSmart turns it into display text.
        holder.timeTv.setText(DateFormatUtils.formatSmart(new Date(data.getRelease_time() * 1000L)));
        holder.contentTv.setText(data.getContent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notice_list;
    }

    /**
     * icon is bound but never set in bindHolder, so it keeps the image from the layout.
     */
    static class ViewHolder {
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.contentTv)
        TextView contentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
