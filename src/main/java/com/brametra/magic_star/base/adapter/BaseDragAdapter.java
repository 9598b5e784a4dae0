/*
 * Base for BaseQuickAdapter lists whose rows can be swiped open. Each adapter owns one swipe
 * manager built with itself, and the two public methods forward to it.
 */
package com.brametra.magic_star.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.List;

/**
 * 为了处理拖拽和滑动删除
 *
 */

public abstract class BaseDragAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements com.daimajia.swipe.interfaces.SwipeAdapterInterface {

    /**
     * Public and created at field initialisation, so subclasses and callers share this one manager
     * for every row.
     */
    public SwipeItemRecyclerMangerImpl swipeManager = new SwipeItemRecyclerMangerImpl(this);

    public BaseDragAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void closeAllItems() {
        swipeManager.closeAllItems();
    }

    public void bindSwipeLayout(SwipeLayout swipeLayout) {
        // Passes the given layout to the manager's removeShownLayouts and does nothing else.
        swipeManager.removeShownLayouts(swipeLayout);
    }
}
