/*
 * Attaches swipe handling to a SwipeLayout found inside an item view. a creates two listeners for
 * the position, registers them on the layout, stores them with the position in a tag keyed by the
 * layout's id, and records the layout in d. b, for a view already set up, reuses that tag and
 * passes the new position instead of adding listeners.
 */
package com.daimajia.swipe.a;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

public class a_2 extends b {
    public void a(View view, int position) {
        final int resId = a(position);

        final b.a_2 onLayoutListener = new b.a_2(position);

        final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(resId);
        // The id comes from a(position); if the item view lacks that SwipeLayout, setup fails
        // here.
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }


        final b.b_2 swipeListener = new b.b_2(position);
        swipeLayout.a(swipeListener);
        swipeLayout.a(onLayoutListener);
        // Tag key is the same id, which is how b finds these objects again.
        swipeLayout.setTag(resId, new b.c(position, swipeListener, onLayoutListener));
        d.add(swipeLayout);
    }

    public void b(View view, int position) {
        final int resId = a(position);

        final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        // b expects a to have run on this view first, since it reads the tag stored there.
        final b.c tag = (b.c) swipeLayout.getTag(resId);
        tag.b.a(position);
        tag.a.a(position);
        tag.c = position;
    }

    protected a_2() {
        super(null);
    }
}
