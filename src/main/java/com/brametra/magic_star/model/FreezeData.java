/*
 * Wraps one page of FreezeModel rows with its page number and last page number, each kept exactly
 * as set through its accessors.
 */
package com.brametra.magic_star.model;

import java.util.List;

/**
 * One page of frozen or income records.
 */
public class FreezeData {
    private int page;
    private int lastPage;
    /**
     * Null until setList runs; getList returns that same list object.
     */
    private List<FreezeModel> list;

    public FreezeData() {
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

    public List<FreezeModel> getList() {
        return list;
    }

    public void setList(List<FreezeModel> list) {
        this.list = list;
    }
}
