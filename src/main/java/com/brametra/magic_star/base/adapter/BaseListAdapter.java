/*
 * Base for ListView-style adapters over a list owned by the caller. A LayoutInflater is made once
 * from the given context, and subclasses inflate rows through inflate or getInflater. A null list
 * counts as zero rows.
 */
package com.brametra.magic_star.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> items;
    private LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null, but a position outside a non-null list throws from List.get.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list is reordered.
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public View inflate(@LayoutRes int resource, ViewGroup root, boolean attachToRoot) {
        return inflater.inflate(resource, root, attachToRoot);
    }
}
