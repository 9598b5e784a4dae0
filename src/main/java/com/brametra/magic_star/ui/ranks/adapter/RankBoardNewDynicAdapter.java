/*
 * Binds a restyled ranking board made of a head row and data rows. The head's colors, backgrounds
 * and arrow icon come from one of four palettes chosen by the board's index, and data rows are
 * drawn by BoardDynicNewView from the shared rankData. updateData replaces that shared object
 * before resetting the rows, and taps on the head surface through the adapter's item-child click
 * listener.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.rank.MultipleItem;
import com.brametra.magic_star.model.rank.NetRankData;
import com.brametra.magic_star.model.rank.RankBoardModel;
import com.brametra.magic_star.widgets.BoardDynicNewView;

import java.util.List;

public class RankBoardNewDynicAdapter extends BaseMultiItemQuickAdapter<MultipleItem<RankBoardModel>, BaseViewHolder> {

    private NetRankData rankData;

    /**
     * Layouts are registered for types 4, 11 and 8, while convertItem binds only 4 and 11.
     */
    public RankBoardNewDynicAdapter(NetRankData rankData, List<MultipleItem<RankBoardModel>> data) {
        super(data);
        this.rankData = rankData;
        addItemType(4, R.layout.item_board_head_new);
        addItemType(11, R.layout.item_board_dynic_new);
        addItemType(8, R.layout.item_board_foot_new);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItem<RankBoardModel> multipleItem) {
        convertItem(holder, multipleItem);
    }

    protected void convertItem(final BaseViewHolder holder, MultipleItem<RankBoardModel> multipleItem) {
        switch (multipleItem.getItemType()) {
            case 4:
                bindHead(holder, multipleItem);
                break;
            case 11:
                bindDynic(holder, multipleItem);
                break;
        }
    }

    private void bindHead(final BaseViewHolder holder, MultipleItem<RankBoardModel> multipleItem) {
        if (null == rankData) {
            return;
        }
        holder.setText(R.id.nameTv, rankData.getTitle());
        holder.setText(R.id.contentTv, rankData.getContent());
        holder.setText(R.id.airaTv, rankData.getDesc());

        // Registering headLL makes a tap on the head arrive as an item-child click, which
        // RankNewAdapter passes on as onRankClick.
        holder.addOnClickListener(R.id.headLL);
        // The four palettes cycle by index. Index 6 gives 6 % 4 = 2, so the head uses the e6
        // background, the b37 oval, color_94483e text and the slave arrow. A negative index gives
        // a negative remainder that matches no case, so a recycled head keeps its previous
        // palette.
        final int rankType = rankData.getIndex() % 4;
        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootRl);
        LinearLayout airaLL = (LinearLayout) holder.getView(R.id.airaLL);
        TextView nameTv = (TextView) holder.getView(R.id.nameTv);
        TextView contentTv = (TextView) holder.getView(R.id.contentTv);
        ImageView arrowImg = (ImageView) holder.getView(R.id.arrowImg);
        // Each case sets all five views, so a recycled head never mixes two palettes.
        switch (rankType) {
            case 0:
                rootLayout.setBackgroundResource(R.drawable.rect_tc_f2_bg);
                airaLL.setBackgroundResource(R.drawable.rect_oval_b3_bg);
                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_94663e));
                contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_94663e));
                arrowImg.setImageResource(R.drawable.icon_arrow_kol);
                break;
            case 1:
                rootLayout.setBackgroundResource(R.drawable.rect_tc_da_bg);
                airaLL.setBackgroundResource(R.drawable.rect_oval_74_bg);
                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3e5b94));
                contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3e5b94));
                arrowImg.setImageResource(R.drawable.icon_arrow_mo);
                break;
            case 2:
                rootLayout.setBackgroundResource(R.drawable.rect_tc_e6_bg);
                airaLL.setBackgroundResource(R.drawable.rect_oval_b37_bg);
                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_94483e));
                contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_94483e));
                arrowImg.setImageResource(R.drawable.icon_arrow_slave);
                break;
            case 3:
                rootLayout.setBackgroundResource(R.drawable.rect_tc_d4_bg);
                airaLL.setBackgroundResource(R.drawable.rect_oval_83_bg);
                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_523E94));
                contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_523E94));
                arrowImg.setImageResource(R.drawable.icon_arrow_diamond);
                break;
        }
    }

    private void bindDynic(BaseViewHolder holder, MultipleItem<RankBoardModel> multipleItem) {
        BoardDynicNewView boardDynicView = (BoardDynicNewView) holder.getView(R.id.boardDynicNewView);
        // Each data row gets the whole board, its fields, this row's JSON and its adapter
        // position; getFields is called on rankData with no null check, so data rows need a board.
        boardDynicView.setData(rankData, rankData.getFields(), multipleItem.getData().getDynicItemJson(), holder.getAdapterPosition());
    }

    /**
     * Lets the outer adapter's click handlers learn which board a clicked row belongs to.
     */
    public NetRankData getRankData() {
        return rankData;
    }

    /**
     * rankData is replaced before setNewData so the rows rebound by the reset read the new board.
     */
    public void updateData(NetRankData rankData, List<MultipleItem<RankBoardModel>> data) {
        this.rankData = rankData;
        setNewData(data);
    }

}
