package com.brametra.magic_star.model;

import java.util.Collection;

/**
 * Base of the paged server payloads: the page that was returned, the last page there is, and the
 * rows of this page, which each subclass hands out from its own list through getData.
 */
public abstract class PageBaseData {
    private int page;
    private int lastPage;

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

    /**
     * The rows of this page, or null when the server sent none.
     */
    public abstract Collection getData();
}
