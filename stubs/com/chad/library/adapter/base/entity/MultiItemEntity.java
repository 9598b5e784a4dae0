// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a row that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The view type this row is shown with, as registered by BaseMultiItemQuickAdapter.addItemType. */
    int getItemType();
}
