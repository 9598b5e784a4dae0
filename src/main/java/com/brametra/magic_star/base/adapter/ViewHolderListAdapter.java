/*
 * Adds row recycling to BaseListAdapter. getView inflates a view and builds a holder only for a
 * new row, keeps the holder in the view's tag, and binds data on every call. Subclasses supply the
 * layout id and the create and bind steps.
 */
package com.brametra.magic_star.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ViewHolderListAdapter<T, H> extends BaseListAdapter<T> {
    public ViewHolderListAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItems().get(position);
        H holder;
        if(convertView == null) {
            convertView = createView(getInflater(), item, position, parent);
            holder = createHolder(convertView, item, position);
            convertView.setTag(holder);
        } else {
            // Recycled rows come from this adapter's own getView, so the tag is the holder stored
            // earlier; any other tag would fail this cast.
            holder = (H) convertView.getTag();
        }
        bindHolder(holder, item, position);
        return convertView;
    }

    /**
     * By default inflates getLayoutId() without attaching to the parent, because the ListView
     * attaches the row itself; override it for layouts that depend on the item.
     */
    public View createView(LayoutInflater inflater, T item, int position, ViewGroup parent) {
        return inflate(getLayoutId(), parent, false);
    }
    public abstract int getLayoutId();
    public abstract H createHolder(View convertView, T item, int position);
    public abstract void bindHolder(H holder, T item, int position);
}
