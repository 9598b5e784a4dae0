/*
 * One page of HcnyBillModel entries; getData and getList return the same stored list, which is
 * null until it is set.
 */
package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

/**
 * 证金账单
 */

public class HcnyBillData extends PageBaseData
{
    private List<HcnyBillModel> list;

    @Override
    public Collection getData() {
        return list;
    }

    public List<HcnyBillModel> getList() {
        return list;
    }

    public void setList(List<HcnyBillModel> list) {
        this.list = list;
    }
}
