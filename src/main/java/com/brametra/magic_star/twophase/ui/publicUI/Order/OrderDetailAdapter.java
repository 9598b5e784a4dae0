/*
 * Adapter for order detail rows. It casts each untyped item to OrderSubModel and passes it to
 * convertItem, which is empty here, so rows stay as inflated unless a subclass overrides it.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.model.OrderSubModel;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter {
    public OrderDetailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not an OrderSubModel throws ClassCastException here.
        convertItem(helper,(OrderSubModel)item);
    }

    protected void convertItem(BaseViewHolder helper, OrderSubModel item) {

    }
}
