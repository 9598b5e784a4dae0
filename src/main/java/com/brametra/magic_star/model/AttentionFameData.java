/*
 * Wraps one page of AttentionFameModel entries; getData and getList return the same stored list
 * reference, which is null until it is set.
 */
package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

public class AttentionFameData extends PageBaseData
{
    private List<AttentionFameModel> list;

    @Override
    public Collection getData()
    {
        return list;
    }

    public List<AttentionFameModel> getList()
    {
        return list;
    }

    public void setList(List<AttentionFameModel> list)
    {
        this.list = list;
    }
}
