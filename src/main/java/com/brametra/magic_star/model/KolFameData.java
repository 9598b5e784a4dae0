/*
 * Wraps one page of KolFameModel rows with the page number and last page number, all kept as set.
 */
package com.brametra.magic_star.model;

import java.util.List;

/**
 * One page of KOL fames.
 */
public class KolFameData {
    private int page;
    private int lastPage;
    /**
     * The list can also hold AttentionFameModel rows, since that class extends KolFameModel; it is
     * null until setList is called.
     */
    private List<KolFameModel> list;

    public KolFameData() {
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

    public List<KolFameModel> getList() {
        return list;
    }

    public void setList(List<KolFameModel> list) {
        this.list = list;
    }
}
