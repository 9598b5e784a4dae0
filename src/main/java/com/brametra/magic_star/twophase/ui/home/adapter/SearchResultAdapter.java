/*
 * Shows FameModel search results using GiftListAdapter's binding unchanged; only the constructor
 * is declared, and it passes its arguments through.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

import android.support.annotation.Nullable;

import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.ui.gift.adapter.GiftListAdapter;

import java.util.List;

public class SearchResultAdapter extends GiftListAdapter {

    public SearchResultAdapter(int layoutResId, @Nullable List<FameModel> data) {
        super(layoutResId, data);
    }

}
