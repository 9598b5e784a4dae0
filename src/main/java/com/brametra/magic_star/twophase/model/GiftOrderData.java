/*
 * Holds a page of GiftOrderModel items; getData returns the same list reference as getList, so
 * setList updates both.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class GiftOrderData extends PageBaseData {
    private List<GiftOrderModel> list;

    @Override
    public Collection getData() {
        return list;
    }

    public List<GiftOrderModel> getList() {
        return list;
    }

    public void setList(List<GiftOrderModel> list) {
        this.list = list;
    }
}
