/*
 * Carries one page of recharge bills as the server sends it, with page and lastpage as plain ints
 * read and written through paired accessors.
 */
package com.brametra.magic_star.model;

import java.util.List;

/**
 * One page of recharge bills.
 */
public class BillData {
    private int page;
    private int lastpage;
    /**
     * Holds whatever list was set, which stays null until setBilllist is called.
     */
    private List<Bill> billlist;

    public BillData() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLastpage() {
        return lastpage;
    }

    public void setLastpage(int lastpage) {
        this.lastpage = lastpage;
    }

    public List<Bill> getBilllist() {
        return billlist;
    }

    public void setBilllist(List<Bill> billlist) {
        this.billlist = billlist;
    }
}
