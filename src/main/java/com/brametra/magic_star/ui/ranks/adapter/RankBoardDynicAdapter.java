/*
 * Binds a ranking board shown as a vertical list of four row kinds: a head with the title, an
 * optional region switch and a help icon, a title row of column names, data rows drawn by
 * BoardDynicView, and a footer text. Every bind reads the rankData held by the adapter rather than
 * anything stored per item, so updateData swaps that object before the rows are reset. Picking a
 * region writes the chosen index back into rankData and then tells the optional SelectListener.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.rank.MultipleItem;
import com.brametra.magic_star.model.rank.NetField;
import com.brametra.magic_star.model.rank.NetRankData;
import com.brametra.magic_star.model.rank.NetRegin;
import com.brametra.magic_star.model.rank.RankBoardModel;
import com.brametra.magic_star.widgets.BoardDynicView;
import com.brametra.magic_star.widgets.switchview.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class RankBoardDynicAdapter extends BaseMultiItemQuickAdapter<MultipleItem<RankBoardModel>, BaseViewHolder> {

    /**
     * Board-level data read by every row at bind time; items carry only their own row JSON.
     */
    private NetRankData rankData;

    public RankBoardDynicAdapter(NetRankData rankData, List<MultipleItem<RankBoardModel>> data) {
        super(data);
        this.rankData = rankData;
        // These type codes must match the cases in convertItem, which picks the bind method by the
        // same numbers.
        addItemType(4, R.layout.item_board_head);
        addItemType(12, R.layout.item_board_title_dynic);
        addItemType(11, R.layout.item_board_dynic);
        addItemType(8, R.layout.item_board_foot);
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
            case 12:
                bindTitle(holder, multipleItem);
                break;
            case 11:
                bindDynic(holder, multipleItem);
                break;
            case 8:
                bindFoot(holder, multipleItem);
                break;
        }
    }

    private void bindHead(final BaseViewHolder holder, MultipleItem<RankBoardModel> multipleItem) {
        if (null == rankData) {
            return;
        }
        holder.setText(R.id.nameTv, rankData.getTitle());
        // The switch is shown only for two or more regions; a null list, an empty list or a single
        // region hides it as INVISIBLE, which keeps its space in the layout.
        if (null != rankData.getRegion() && rankData.getRegion().size() > 1) {//多数据区切换
            holder.getView(R.id.switchView).setVisibility(View.VISIBLE);
            List<String> nameList = new ArrayList<>();
            for (NetRegin region : rankData.getRegion()) {
                nameList.add(region.getName());
            }
            SwitchView switchView = holder.getView(R.id.switchView);
            // The listener is detached before the saved selection and names are applied, so
            // nothing reacts to that restore; a fresh listener bound to this holder is attached
            // afterwards.
            switchView.setListener(null);
            switchView.setUiCurrentSel(rankData.getSelIndex());
            switchView.setItems(nameList);
            switchView.setListener(new SwitchView.SwitchListener() {
                @Override
                public void onSelected(int index) {
                    // Keeping the selection in rankData lets the next bind of the head restore it
                    // through setUiCurrentSel.
                    rankData.setSelIndex(index);
                    holder.getView(R.id.switchView).setTag(index);
                    if (null != selectListener) {
                        selectListener.onIndexSelected(index);
                    }
                }
            });
        } else {//单个数据区
            holder.getView(R.id.switchView).setVisibility(View.INVISIBLE);
        }
        // The help icon is visible only when desc has text, but its click is registered either way
        // and reaches the adapter's item-child click listener.
        if (TextUtils.isEmpty(rankData.getDesc())) {
            holder.getView(R.id.helpImg).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.helpImg).setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.helpImg);
    }

    private void bindTitle(BaseViewHolder holder, MultipleItem<RankBoardModel> multipleItem) {
        if (null == rankData || null == rankData.getFields() || rankData.getFields().size() == 0) {
            return;
        }
        ViewGroup layoutGroup = holder.getView(R.id.titlesLl);
        int fieldsSize = rankData.getFields().size();
        // Each child of titlesLl is one column slot: with 5 slots and 3 fields, slots 0 to 2 show
        // the field names and slots 3 and 4 are GONE; fields beyond the slot count are not shown.
        for (int i = 0; i < layoutGroup.getChildCount(); i++) {
            if (i >= fieldsSize) {//隐藏多余的
                layoutGroup.getChildAt(i).setVisibility(View.GONE);
                continue;
            }
            TextView text = (TextView) layoutGroup.getChildAt(i);
            if (null != text) {
                text.setVisibility(View.VISIBLE);
                text.setText(((NetField) rankData.getFields().get(i)).getName());
            }
        }
    }

    private void bindDynic(BaseViewHolder holder, MultipleItem<RankBoardModel> multipleItem) {
        BoardDynicView boardDynicView = holder.getView(R.id.boardDynicView);
        // Each data row hands the view the whole board, its field list, this row's JSON and its
        // adapter position.
        boardDynicView.update(rankData, rankData.getFields(), multipleItem.getData().getDynicItemJson(), holder.getAdapterPosition());
    }

    private void bindFoot(BaseViewHolder holder, MultipleItem<RankBoardModel> multipleItem) {
        holder.setText(R.id.footTv, rankData.getContent());
    }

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

    /**
     * Optional; while null, a region change only updates rankData.
     */
    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onIndexSelected(int index);
    }
}
