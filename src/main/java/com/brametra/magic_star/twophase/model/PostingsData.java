/*
 * Holds a page of PostingsModel items; getData returns the same list as getList, so setList
 * changes both.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class PostingsData extends PageBaseData {
    private List<PostingsModel> list;

    @Override
    public Collection getData() {
        return list;
    }

    public List<PostingsModel> getList() {
        return list;
    }

    public void setList(List<PostingsModel> list) {
        this.list = list;
    }
}
