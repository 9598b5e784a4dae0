package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

/**
 * One page of entrusted orders.
 */
public class OrderListDataModel extends PageBaseData {
    private List<OrderModel> list;

    public OrderListDataModel() {
    }

    /**
     * Hands the same list list to PageBaseData as a raw Collection. It is null until
     * setList is called.
     */
    @Override
    public Collection getData() {
        return list;
    }

    public List<OrderModel> getList() {
        return list;
    }

    public void setList(List<OrderModel> list) {
        this.list = list;
    }
}
