// Stand-in for Fragmentation's swipe-back module (me.yokeyword:fragmentation-swipeback, not served
// here): wraps a fragment's view in a SwipeBackLayout that pops the fragment when swiped away.
package me.yokeyword.fragmentation_swipeback.core;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * The library's delegate also offers getSwipeBackLayout, setEdgeLevel and setParallaxOffset, which
 * this stub lacks, so callers of those methods compile only against the library.
 */
public class SwipeBackFragmentDelegate {
    private final Fragment fragment;
    private SwipeBackLayout swipeBackLayout;
    private boolean swipeBackEnable = true;

    public SwipeBackFragmentDelegate(ISwipeBackFragment swipeBackFragment) {
        if (!(swipeBackFragment instanceof Fragment)) {
            throw new IllegalArgumentException("ISwipeBackFragment must be a Fragment");
        }
        this.fragment = (Fragment) swipeBackFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        swipeBackLayout = new SwipeBackLayout(fragment.getActivity());
        swipeBackLayout.setEnableGesture(swipeBackEnable);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // a page without background gets the window's, so that it stays opaque while swiped
        if (view != null && view.getBackground() == null && fragment.getActivity() != null) {
            TypedArray a = fragment.getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            int background = a.getResourceId(0, 0);
            a.recycle();
            if (background != 0) {
                view.setBackgroundResource(background);
            }
        }
    }

    public View attachToSwipeBack(View view) {
        if (view == null) {
            return null;
        }
        if (swipeBackLayout == null) {
            onCreate(null);
        }
        swipeBackLayout.attachToFragment(fragment, view);
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enable);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden && swipeBackLayout != null) {
            swipeBackLayout.reset();
        }
    }

    public void onDestroyView() {
        if (swipeBackLayout != null) {
            swipeBackLayout.reset();
        }
    }
}
