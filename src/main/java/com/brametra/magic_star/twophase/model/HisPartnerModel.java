/*
 * Holds a page of PartnerModel items; getData returns the same list as getList, so setList changes
 * both.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class HisPartnerModel extends PageBaseData {
    private List<PartnerModel> list;

    public List<PartnerModel> getList() {
        return list;
    }

    public void setList(List<PartnerModel> list) {
        this.list = list;
    }

    @Override
    public Collection getData() {
        return list;
    }
}
