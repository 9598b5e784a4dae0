/*
 * Holds a page of LikedModel items; getData returns the same list as getList, so setList changes
 * both.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class LikedData extends PageBaseData {
    private List<LikedModel> list;

    @Override
    public Collection getData() {
        return list;
    }

    public List<LikedModel> getList() {
        return list;
    }

    public void setList(List<LikedModel> list) {
        this.list = list;
    }
}
