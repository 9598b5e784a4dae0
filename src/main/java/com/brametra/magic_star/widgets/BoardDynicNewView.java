package com.brametra.magic_star.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.brametra.magic_star.model.rank.NetField;
import com.brametra.magic_star.model.rank.NetItemData;
import com.brametra.magic_star.model.rank.NetRankData;

import java.util.List;

/**
 * The board row of the new rank list; it shows a row like BoardDynicView does.
 */
public class BoardDynicNewView extends BoardDynicView {

    public BoardDynicNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(NetRankData rankData, List<NetField> fields, NetItemData item, int itemIndex) {
        update(rankData, fields, item, itemIndex);
    }
}
