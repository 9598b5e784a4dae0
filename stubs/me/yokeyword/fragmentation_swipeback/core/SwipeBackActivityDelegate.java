// Stand-in for Fragmentation's swipe-back module (me.yokeyword:fragmentation-swipeback, not served
// here): puts a SwipeBackLayout around the activity's content once it is set up, and gives the
// swipe to the activity only while its fragment stack holds at most one entry.
package me.yokeyword.fragmentation_swipeback.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import me.yokeyword.fragmentation.SwipeBackLayout;

public class SwipeBackActivityDelegate {
    private final FragmentActivity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityDelegate(ISwipeBackActivity swipeBackActivity) {
        if (!(swipeBackActivity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("ISwipeBackActivity must be a FragmentActivity");
        }
        this.activity = (FragmentActivity) swipeBackActivity;
    }

    public void onCreate(Bundle savedInstanceState) {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate(Bundle savedInstanceState) {
        swipeBackLayout.attachToActivity(activity);
    }

    public boolean swipeBackPriority() {
        return activity.getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }
}
