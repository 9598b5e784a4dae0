/*
 * String list adapter with no layout of its own whose bind step, convertText, does nothing unless
 * a subclass overrides it.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RankNewListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected RankNewListAdapter() {
        super(0);
    }

    @Override
    protected void convert(final BaseViewHolder holder, String text) {
        convertText(holder, text);
    }

    protected void convertText(final BaseViewHolder holder, String text) {

    }
}
