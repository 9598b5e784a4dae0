/*
 * Shows search-history keywords, one string per row, and makes each row's clear icon clickable so
 * the owner can remove entries.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        fillHistoryItem(holder, (String) item);
    }

    public SearchHistoryAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void fillHistoryItem(BaseViewHolder holder, String keyword) {
        // Clicks on clearImg go to the OnItemChildClickListener the owner sets on the adapter, not
        // to the item click listener.
        holder.addOnClickListener(R.id.clearImg);
        holder.setText(R.id.keyTv, keyword);
    }
}
