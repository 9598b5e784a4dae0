// Stand-in for Fragmentation's swipe-back module (me.yokeyword:fragmentation-swipeback, not served
// here): a fragment whose view can be swiped away from the left edge.
package me.yokeyword.fragmentation_swipeback.core;

import android.view.View;

public interface ISwipeBackFragment {
    /** Wraps the fragment's view; the returned view is the one to use as the fragment's view. */
    View attachToSwipeBack(View view);
}
