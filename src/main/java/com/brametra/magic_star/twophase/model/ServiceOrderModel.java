/*
 * Wraps one page of service orders so the shared paging base class can use them through getData.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class ServiceOrderModel extends PageBaseData {
    /**
     * No access modifier, so this list is package-private.
     */
    List<ServiceListModel> list;

    @Override
    public Collection getData() {
        return list;
    }

    public List<ServiceListModel> getList() {
        return list;
    }

    public void setList(List<ServiceListModel> list) {
        this.list = list;
    }
}
