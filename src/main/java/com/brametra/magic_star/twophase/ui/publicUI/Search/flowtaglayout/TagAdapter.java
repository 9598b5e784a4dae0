package com.brametra.magic_star.twophase.ui.publicUI.Search.flowtaglayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout. The list is used as given, not copied.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout host;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    /**
     * Rebuilds the tag views of the layout showing this adapter.
     */
    public void notifyDataChanged() {
        if (host != null) {
            host.rebuildTags();
        }
    }

    void attach(TagFlowLayout layout) {
        host = layout;
    }
}
