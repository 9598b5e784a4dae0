/*
 * Page of SupportKolModel items: getData returns the same list as getList, which is how
 * PageBaseData reaches these items.
 */
package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

public class SupportData extends PageBaseData {

    private List<SupportKolModel> list;

    public List<SupportKolModel> getList() {
        return list;
    }

    public void setList(List<SupportKolModel> list) {
        this.list = list;
    }

    @Override
    public Collection getData() {
        return list;
    }
}
