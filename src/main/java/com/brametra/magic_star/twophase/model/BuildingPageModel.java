/*
 * Holds one page of BuildingModel items; getData and getList return the same list reference, so a
 * setList call changes what both return.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class BuildingPageModel extends PageBaseData {

    private List<BuildingModel> list;

    @Override
    public Collection getData() {
        return list;
    }

    public List<BuildingModel> getList() {
        return list;
    }

    public void setList(List<BuildingModel> list) {
        this.list = list;
    }
}
