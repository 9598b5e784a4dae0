/*
 * Carries one page of destroy applications: page and lastPage are ints kept as set, and list holds
 * the rows of that page.
 */
package com.brametra.magic_star.model;

import java.util.List;

/**
 * One page of destroy applications.
 */
public class DestroyData {
    private int page;
    private int lastPage;
    /**
     * Stays null until setList is called; the getter hands back the same list, not a copy.
     */
    private List<DestroyModel> list;

    public DestroyData() {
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

    public List<DestroyModel> getList() {
        return list;
    }

    public void setList(List<DestroyModel> list) {
        this.list = list;
    }
}
