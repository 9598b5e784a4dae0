package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

/**
 * One page of KOL tags.
 */
public class TagData extends PageBaseData {
    private List<TagModel> list;

    public TagData() {
    }

    /**
     * Hands the same list list to PageBaseData as a raw Collection. It is null until
     * setList is called.
     */
    @Override
    public Collection getData() {
        return list;
    }

    public List<TagModel> getList() {
        return list;
    }

    public void setList(List<TagModel> list) {
        this.list = list;
    }
}
