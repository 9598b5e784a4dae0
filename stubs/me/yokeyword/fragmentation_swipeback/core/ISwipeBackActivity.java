// Stand-in for Fragmentation's swipe-back module (me.yokeyword:fragmentation-swipeback, not served
// here): an activity whose content can be swiped away from the left edge.
package me.yokeyword.fragmentation_swipeback.core;

public interface ISwipeBackActivity {
    /** True when the activity (not one of its fragments) should follow the swipe. */
    boolean swipeBackPriority();
}
