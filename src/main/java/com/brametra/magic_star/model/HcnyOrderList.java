/*
 * Carries one page of HCNY recharge orders: page is kept as text while lastpage is an int, so
 * comparing the two needs a parse first.
 */
package com.brametra.magic_star.model;

import java.util.List;

/**
 * One page of HCNY recharge orders. page comes as text.
 */
public class HcnyOrderList {
    private String page;
    private int lastpage;
    /**
     * Null until setLists is called; the getter gives back that same list.
     */
    private List<HcnyOrder> lists;

    public HcnyOrderList() {
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getLastpage() {
        return lastpage;
    }

    public void setLastpage(int lastpage) {
        this.lastpage = lastpage;
    }

    public List<HcnyOrder> getLists() {
        return lists;
    }

    public void setLists(List<HcnyOrder> lists) {
        this.lists = lists;
    }
}
