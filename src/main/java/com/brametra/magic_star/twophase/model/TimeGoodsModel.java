/*
 * Wraps one page of goods items so the shared paging base class can use them through getData.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class TimeGoodsModel extends PageBaseData {
    private List<TimeGoodsListModel> list ;

    @Override
    public Collection getData() {
        return list;
    }

    public List<TimeGoodsListModel> getList() {
        return list;
    }

    public void setList(List<TimeGoodsListModel> list) {
        this.list = list;
    }
}
