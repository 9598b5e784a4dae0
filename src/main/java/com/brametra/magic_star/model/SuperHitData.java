/*
 * Page of SuperHitModel items: getData returns the same list as getList, which is how PageBaseData
 * reaches these items.
 */
package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

public class SuperHitData extends PageBaseData {
    private List<SuperHitModel> list;


    public List<SuperHitModel> getList() {
        return list;
    }

    public void setList(List<SuperHitModel> list) {
        this.list = list;
    }

    @Override
    public Collection getData() {
        return list;
    }
}
