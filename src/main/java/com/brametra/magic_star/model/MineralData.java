/*
 * Wraps one page of MineralInfo rows with its page number and last page number, all kept exactly
 * as set.
 */
package com.brametra.magic_star.model;

import java.util.List;

/**
 * One page of mining records.
 */
public class MineralData {
    private int page;
    private int lastPage;
    /**
     * Null until setList runs; getList returns that same list object.
     */
    private List<MineralInfo> list;

    public MineralData() {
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

    public List<MineralInfo> getList() {
        return list;
    }

    public void setList(List<MineralInfo> list) {
        this.list = list;
    }
}
