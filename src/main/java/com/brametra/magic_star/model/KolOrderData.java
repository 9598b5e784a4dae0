/*
 * Holds one page of KolOrderModel rows plus its page and lastPage numbers, each read and written
 * through plain accessors.
 */
package com.brametra.magic_star.model;

import java.util.List;

/**
 * One page of finished KOL orders.
 */
public class KolOrderData {
    private int page;
    private int lastPage;
    /**
     * Null until setList is called; getList returns that same list, not a copy.
     */
    private List<KolOrderModel> list;

    public KolOrderData() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public List<KolOrderModel> getList() {
        return list;
    }

    public void setList(List<KolOrderModel> list) {
        this.list = list;
    }
}
