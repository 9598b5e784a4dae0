/*
 * List adapter that shows each SlaveShareModel as a tag line and a content line in
 * item_slave_share_wl rows. The base ViewHolderListAdapter takes the layout id from getLayoutId,
 * builds a holder with createHolder and fills it with bindHolder. The holder's text views are
 * filled in by ButterKnife.bind inside its constructor.
 */
package com.brametra.magic_star.ui.question.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.adapter.ViewHolderListAdapter;
import com.brametra.magic_star.model.SlaveShareModel;

import java.util.List;

public class ShareSlaveListAdapter extends ViewHolderListAdapter<SlaveShareModel,ShareSlaveListAdapter.ViewHolder> {
    public ShareSlaveListAdapter(Context context, List<SlaveShareModel> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_slave_share_wl;
    }

    @Override
    public ViewHolder createHolder(View convertView, SlaveShareModel item, int position) {
        return new ShareSlaveListAdapter.ViewHolder(convertView);
    }

    @Override
    public void bindHolder(ViewHolder holder, SlaveShareModel item, int position) {
        holder.tagTv.setText(item.getTag());
        holder.contentTv.setText(item.getContent());
    }

    static class ViewHolder {
        @BindView(R.id.tagTv)
        TextView tagTv;
        @BindView(R.id.contentTv)
        TextView contentTv;

        /**
         * Binding here ensures tagTv and contentTv are set before bindHolder writes to them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
