/*
 * Casts each item to String and passes it to convertDecoration; the constructor uses layout id 0
 * and is reachable only from subclasses or this package.
 */
package com.brametra.magic_star.twophase.ui.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DecorationListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertDecoration(helper, (String) item);
    }

    protected DecorationListAdapter() {
        super(0);
    }

    protected void convertDecoration(BaseViewHolder helper, String item) {
    }
}
