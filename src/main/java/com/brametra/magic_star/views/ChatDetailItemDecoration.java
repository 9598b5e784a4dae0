/*
 * Spaces RecyclerView items evenly: half the spacing on each side, the full spacing below, and the
 * full spacing above only at adapter positions 0 and 1, so the first row has the same gap above it
 * as the gaps between rows.
 */
package com.brametra.magic_star.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChatDetailItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public ChatDetailItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        outRect.bottom = spacing;

        // 前两个item顶部也留出间距
        if (parent.getChildAdapterPosition(view) == 0
                ||parent.getChildAdapterPosition(view) == 1) {
            outRect.top = spacing;
        }
    }

}
