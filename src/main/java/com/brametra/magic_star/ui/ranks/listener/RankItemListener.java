/*
 * Callbacks for taps and long taps on rank entries, with one click and long-click pair for each
 * payload: BoardHead, NetRankData and KolFameModel; implementers must supply all six.
 */
package com.brametra.magic_star.ui.ranks.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.model.rank.BoardHead;
import com.brametra.magic_star.model.rank.NetRankData;

public interface RankItemListener {
    void onRankClick(BaseQuickAdapter adapter, View view, int position, BoardHead rankData);

    void onRankLongClick(BaseQuickAdapter adapter, View view, int position, BoardHead rankData);

    void onRankClick(BaseQuickAdapter adapter, View view, int position, NetRankData rankData);

    void onRankLongClick(BaseQuickAdapter adapter, View view, int position, NetRankData rankData);

    /**
     * Unlike the other pairs, no adapter is passed and the position comes last.
     */
    void onRankClick(View view, KolFameModel rankData, int position);

    void onRankLongClick(View view, KolFameModel rankData, int position);
}
