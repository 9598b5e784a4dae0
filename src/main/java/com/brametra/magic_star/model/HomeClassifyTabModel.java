/*
 * One page of HomeClassifyListModel entries; getData exposes the same list as getList through the
 * PageBaseData override, and it is null until set.
 */
package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

public class HomeClassifyTabModel extends PageBaseData
{
    private List<HomeClassifyListModel> list;
    public List<HomeClassifyListModel> getList()
    {
        return list;
    }

    public void setList(List<HomeClassifyListModel> list)
    {
        this.list = list;
    }

    @Override
    public Collection getData() {
        return list;
    }
}
