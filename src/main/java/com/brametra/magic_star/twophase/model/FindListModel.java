/*
 * Holds a page of FindRedModel items; getData returns the same list as getList, so setList changes
 * both.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class FindListModel extends PageBaseData {
    private List<FindRedModel> list;

    @Override
    public Collection getData() {
        return list;
    }

    public List<FindRedModel> getList() {
        return list;
    }

    public void setList(List<FindRedModel> list) {
        this.list = list;
    }
}
