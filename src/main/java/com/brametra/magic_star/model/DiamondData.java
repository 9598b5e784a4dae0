/*
 * One page of DiamondModel entries; getData and getList both return the single stored list, which
 * is null until set.
 */
package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

public class DiamondData extends PageBaseData
{
    private List<DiamondModel> list;

    @Override
    public Collection getData() {
        return list;
    }

    public List<DiamondModel> getList()
    {
        return list;
    }

    public void setList(List<DiamondModel> list)
    {
        this.list = list;
    }
}
