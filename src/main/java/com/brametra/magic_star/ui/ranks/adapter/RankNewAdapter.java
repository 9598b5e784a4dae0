/*
 * Outer list whose type-1 rows each host a nested RecyclerView that shows one ranking board
 * through RankBoardNewDynicAdapter. A nested list gets its adapter once and is refreshed through
 * updateData on later binds, so recycled rows reuse their inner adapter. Clicks from the inner
 * adapters come back to this class and are passed to the RankItemListener together with the board
 * that adapter holds.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.rank.BaseRankModel;
import com.brametra.magic_star.model.rank.MultipleItem;
import com.brametra.magic_star.model.rank.RankBoardModel;
import com.brametra.magic_star.ui.ranks.listener.RankItemListener;

import java.util.List;

public class RankNewAdapter extends BaseMultiItemQuickAdapter<MultipleItem<BaseRankModel>, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private int regionIndex;

    protected RankNewAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItem<BaseRankModel> multipleItem) {
        convertItem(holder, multipleItem);
    }

    protected void convertItem(final BaseViewHolder holder, MultipleItem<BaseRankModel> multipleItem) {
        // Only type 1 is bound; rows of any other type get no data.
        if (multipleItem.getItemType() == 1) {
            bindNestList(holder, multipleItem);
        }
    }

    private RankBoardNewDynicAdapter dynicAdapter;

    private void bindNestList(BaseViewHolder holder, MultipleItem<BaseRankModel> multipleItem) {
        holder.setNestView(R.id.itemChildList);
        RecyclerView nestRcyView = (RecyclerView) holder.getView(R.id.nestRcyView);
        // A new LinearLayoutManager is set on every bind, including rebinds of a recycled row.
        nestRcyView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
        nestRcyView.setHasFixedSize(true);
        final List<MultipleItem<RankBoardModel>> boardList = multipleItem.getData().getNetRankData().getReginsData(regionIndex, null);
        // The adapter is created only when the RecyclerView has none, keeping one inner adapter
        // per nested list; later binds hand it the new board and rows instead.
        if (null == nestRcyView.getAdapter()) {
            dynicAdapter = new RankBoardNewDynicAdapter(multipleItem.getData().getNetRankData(), boardList);
            dynicAdapter.setOnItemClickListener(this);
            dynicAdapter.setOnItemChildClickListener(this);
            nestRcyView.setAdapter(dynicAdapter);
        } else {
            RankBoardNewDynicAdapter nestAdapter = (RankBoardNewDynicAdapter) nestRcyView.getAdapter();
            nestAdapter.updateData(multipleItem.getData().getNetRankData(), boardList);
        }
    }

    /**
     * Plain row clicks inside a board are reported as onRankLongClick; the instanceof check
     * ignores clicks from any other adapter type, and nothing is sent while no listener is set.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != clickListener && adapter instanceof RankBoardNewDynicAdapter) {
            clickListener.onRankLongClick(adapter, view, position, ((RankBoardNewDynicAdapter) adapter).getRankData());
        }
    }

    /**
     * Child clicks, such as a tap on the head's headLL, are reported as onRankClick with the inner
     * adapter's board.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//item child clicked
        if (null != clickListener && adapter instanceof RankBoardNewDynicAdapter) {
            clickListener.onRankClick(adapter, view, position, ((RankBoardNewDynicAdapter) adapter).getRankData());
        }
    }

    private RankItemListener clickListener;

    public void setRankItemListener(RankItemListener listener) {
        this.clickListener = listener;
    }

}
