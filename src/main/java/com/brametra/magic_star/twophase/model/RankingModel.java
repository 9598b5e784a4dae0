/*
 * Wraps one page of ranking entries so the shared paging base class can use them through getData.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class RankingModel extends PageBaseData {

    private List<RankingListModel> list;

    public List<RankingListModel> getList() {
        return list;
    }

    public void setList(List<RankingListModel> list) {
        this.list = list;
    }

    /**
     * Returns the same list object as getList, or null if none was set.
     */
    @Override
    public Collection getData() {
        return list;
    }
}
