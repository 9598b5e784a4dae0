/*
 * Shows a feed of PostingsModel items in two row types. Type 1 is a header row hosting a nested
 * RecyclerView, and any other type is bound as a single posting with share, comment and like
 * controls. The nested list is driven by a DynicStateListAdapter built in the constructor over
 * this adapter's own postings list, and getStateAdapter exposes it so callers can fill and refresh
 * it. setFame stores a Fame and records whether it belongs to the session user.
 */
package com.brametra.magic_star.twophase.ui.hot.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.PostingsModel;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态的多条目类型
 */

public class DynicMultypeListAdapter extends BaseMultiItemQuickAdapter<PostingsModel, BaseViewHolder> {
    /**
     * Backing list handed to stateAdapter; it starts empty and is separate from the data given to
     * the constructor.
     */
    private List<PostingsModel> postings = new ArrayList<>();
    private Fame fame;
    private boolean isOwnFame = false;
    private DynicStateListAdapter stateAdapter;

    /**
     * Maps item type 0 to item_dynic_state and type 1 to item_dynic_top; each item's getItemType
     * picks the layout its row inflates.
     */
    public DynicMultypeListAdapter(List<PostingsModel> data) {
        super(data);
        addItemType(0, R.layout.item_dynic_state);
        addItemType(1, R.layout.item_dynic_top);
        stateAdapter = new DynicStateListAdapter(R.layout.item_dynic_state,postings);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostingsModel item) {
        bindPosting(helper, item);
    }

    protected void bindPosting(BaseViewHolder helper, PostingsModel item) {
        // Type 1 gets the header binding, and every other value falls through to the posting
        // binding.
        switch (item.getItemType()) {
            case 1:
                bindTopItem(helper,item);
                break;
            default:
                bindStateItem(helper,item);
                break;
        }
    }

    public DynicStateListAdapter getStateAdapter(){
        return stateAdapter;
    }
    private void bindTopItem(BaseViewHolder helper, PostingsModel item) {
        helper.setNestView(R.id.itemChildList);
        RecyclerView rcy = helper.getView(R.id.nestRcyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        rcy.setLayoutManager(layoutManager);

        // The shared stateAdapter is attached only the first time, so rebinding the header does
        // not replace the nested list's adapter.
        if (rcy.getAdapter() == null) {
            rcy.setAdapter(stateAdapter);
        }
    }

    private void bindStateItem(BaseViewHolder helper, PostingsModel item) {
        helper.addOnClickListener(R.id.shareLl);
        helper.addOnClickListener(R.id.commentLl);
        helper.addOnClickListener(R.id.likeLl);
        // Seconds are scaled to milliseconds and shown through formatCnDate as a date.
        helper.setText(R.id.timeTv, DateFormatUtils.formatCnDate(new Date(item.getCreate_time()*1000L)));
        helper.setText(R.id.contentTv, item.getContent());
        helper.setText(R.id.commentNumTv, String.valueOf(item.getComments_num()));
        helper.setText(R.id.commentNumTv, String.valueOf(item.getComments_num()));
        View topView = helper.getView(R.id.top_view);
        // Only the row at adapter position 1 hides its top spacer; both branches set visibility
        // because rows are recycled.
        if (helper.getAdapterPosition() == 1) {
            topView.setVisibility(View.INVISIBLE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }
        // is_thumbsup 0 shows the grey unliked icon and text; any other value shows the liked icon
        // with color_fall.
        if (item.getIs_thumbsup() == 0) {
            helper.setImageResource(R.id.likeImg, R.drawable.icon_dynic_like_off);
            helper.setTextColor(R.id.likeTv, ContextCompat.getColor(mContext, R.color.color_666666));
        } else {
            helper.setImageResource(R.id.likeImg, R.drawable.icon_dynic_like_on);
            helper.setTextColor(R.id.likeTv, ContextCompat.getColor(mContext, R.color.color_fall));
        }
    }

    public void setFame(Fame fame) {
        this.fame = fame;
        // isOwnFame becomes true only when a non-null fame's user id equals the session user id
        // parsed as an int; a null fame sets it false.
        if(fame!=null && fame.getFame().getUserid() == Integer.parseInt(UserSession.getInstance().getUser().getUser_id())){
            isOwnFame = true;
        }else {
            isOwnFame = false;
        }
    }
}
