/*
 * Adds dp-based gaps between the items of a staggered grid. Items in even span indexes get no left
 * gap, other items get the spacing on their left, and every item gets the spacing below. spacing
 * is converted from dp to pixels on each call, using the given context or, if there is none, the
 * RecyclerView's context.
 */
package com.brametra.magic_star.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int spacing;

    /**
     * With this constructor spacing stays 0, so no offsets are added.
     */
    public StaggeredDividerItemDecoration() {
    }

    public StaggeredDividerItemDecoration(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This cast requires the RecyclerView to use StaggeredGridLayoutManager; any other layout
        // params throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = layoutParams.getSpanIndex();
        // For example, spacing 8 on a density 2.0 screen gives 16 px. The int cast drops any
        // fraction.
        int spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                (context != null ? context : parent.getContext()).getResources().getDisplayMetrics());
        // The side is chosen by span-index parity, which fits a two-column grid: column 0 sits
        // flush left and column 1 is offset by the gap.
        if(column%2== 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacingPx;
        }
        outRect.bottom = spacingPx;
    }
}
