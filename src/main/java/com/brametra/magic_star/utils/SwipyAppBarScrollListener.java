/*
 * Enables or disables a swipe container from the app bar's offset and whether the list can still
 * scroll up or down. The constructor registers the object as both offset and scroll listener when
 * all three views are given, and each callback reruns the same check.
 */
package com.brametra.magic_star.utils;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class SwipyAppBarScrollListener extends RecyclerView.OnScrollListener
        implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts true, so before the first offset callback a list at its top can enable swiping;
     * appBarFullyCollapsed starts false.
     */
    private boolean appBarExpanded = true;
    private boolean appBarFullyCollapsed;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private ViewGroup swipeLayout;

    public SwipyAppBarScrollListener(AppBarLayout appBarLayout, ViewGroup swipeLayout, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
        register();
    }

    private void register() {
        if (appBarLayout == null || recyclerView == null || swipeLayout == null) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(this);
        recyclerView.addOnScrollListener(this);
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateSwipeEnabled();
    }

    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        appBarExpanded = AppBarUtils.isOffsetAtTop(verticalOffset);
        appBarFullyCollapsed = AppBarUtils.isFullyCollapsed(appBarLayout, verticalOffset);
        updateSwipeEnabled();
    }

    private void updateSwipeEnabled() {
        if (recyclerView == null || appBarLayout == null || swipeLayout == null) {
            return;
        }
        // Enabled when the list cannot scroll and the app bar is at its top, when the list is at
        // its top with the app bar expanded, or when the list is at its bottom with the app bar
        // fully collapsed; disabled otherwise.
        if (!ViewCompat.canScrollVertically(recyclerView, -1)
                && !ViewCompat.canScrollVertically(recyclerView, 1)) {
            swipeLayout.setEnabled(appBarExpanded);
        } else if ((appBarExpanded || appBarFullyCollapsed)
                && !ViewCompat.canScrollVertically(recyclerView, -1) && appBarExpanded) {
            swipeLayout.setEnabled(true);
        } else if (appBarFullyCollapsed && !ViewCompat.canScrollVertically(recyclerView, 1)) {
            swipeLayout.setEnabled(true);
        } else {
            swipeLayout.setEnabled(false);
        }
    }
}
