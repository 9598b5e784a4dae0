/*
 * Item decoration that reserves space after each list item and paints the theme's list divider
 * there. The constructor reads the drawable and its intrinsic height once; getItemOffsets makes
 * room for that height and onDraw paints the bars, under each child for a vertical list or beside
 * each child between header and footer rows otherwise.
 */
package com.brametra.magic_star.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {


    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Stays null when the theme defines no listDivider; dividerHeight then stays 0, so no space is
     * reserved and nothing is drawn.
     */
    private Drawable divider;
    private Paint dividerPaint;
    private int orientation;
    private int dividerHeight;

    /**
     * Counts of leading and trailing children that drawHorizontal leaves without a bar and whose
     * heights shorten its bars.
     */
    private int headerCount;
    private int footerCount;

    /**
     * Bars of the theme's list divider, as thick as its drawable, under the items of a
     * LinearLayoutManager.VERTICAL list or beside those of a horizontal one.
     */
    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        if (divider != null) {
            dividerHeight = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item gets dividerHeight pixels below it, with left, top and right kept at zero.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar spans the padded width and starts below the child's bottom margin; a child
            // with bottom 200, margin 8 and a 2-pixel divider gets a bar from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }

    }

    /**
     * Sums the heights of the first headerCount attached children, which are indexed by screen
     * position rather than adapter position.
     */
    private int getHeaderHeight(RecyclerView parent) {
        int height = 0;
        for (int i = 0; i < headerCount; i++) {
            View view = parent.getChildAt(i);
            height += view.getHeight();
        }
        return height;
    }

    private int getFooterHeight(RecyclerView parent) {
        int height = 0;
        for (int i = parent.getChildCount() - footerCount; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            height += view.getHeight();
        }
        return height;
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Bars run from below the headers' combined height to above the footers' combined height,
        // inside the parent's padding.
        int top = parent.getPaddingTop() + getHeaderHeight(parent);
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom() - getFooterHeight(parent);
        int childCount = parent.getChildCount() - headerCount - footerCount;
        for (int i = headerCount; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


}
