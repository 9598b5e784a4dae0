/*
 * Wraps any payload with a fixed view type so that the BaseRecyclerViewAdapterHelper's
 * MultiItemEntity contract can choose a row layout. Types 1 to 3 are top-level items and 4 to 12
 * are child rows. NetRankData builds its head, dynamic title, item and foot rows from these
 * constants.
 */
package com.brametra.magic_star.model.rank;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem<T> implements MultiItemEntity {
    public static final int ITEM_BOARD = 1;
    public static final int ITEM_KOL = 2;
    public static final int ITEM_SERVICE = 3;

    public static final int CHILD_ITEM_HEAD = 4;
    public static final int CHILD_ITEM_TITLE_LINE = 5;
    public static final int CHILD_ITEM_WITHLINE = 6;
    public static final int CHILD_ITEM_WITHTWO = 7;
    public static final int CHILD_ITEM_FOOT = 8;
    public static final int CHILD_ITEM_TITLE_TWO = 9;
    public static final int CHILD_ITEM_WITHHEADS = 10;

    /**
     * NetRankData uses this type for every ranking entry row, each with a RankBoardModel that
     * carries one NetItemData.
     */
    public static final int CHILD_ITEM_DYNIC = 11;

    /**
     * NetRankData adds a row of this type only in the list built by getReginsData without a
     * callback.
     */
    public static final int CHILD_TITLE_DYNIC = 12;

    /**
     * The only constructor overwrites this initializer, so the ITEM_BOARD default is never seen.
     */
    private int type = ITEM_BOARD;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public MultipleItem(int type) {
        super();
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
