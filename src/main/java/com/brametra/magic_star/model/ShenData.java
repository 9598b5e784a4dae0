/*
 * Holds one page of ShenModel entries and exposes the list through its own accessors and through
 * the PageBaseData override.
 */
package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

public class ShenData extends PageBaseData {
    private List<ShenModel> list;

    public List<ShenModel> getList() {
        return list;
    }

    public void setList(List<ShenModel> list) {
        this.list = list;
    }

    /**
     * Returns the stored list itself, which is null until setList is called.
     */
    @Override
    public Collection getData() {
        return list;
    }
}
