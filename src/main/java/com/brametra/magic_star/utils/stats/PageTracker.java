package com.brametra.magic_star.utils.stats;

/**
 * Fragment-side name of the page tracker; the statistics live in utils.tracker.PageTracker.
 */
public class PageTracker {

    public static com.brametra.magic_star.utils.tracker.PageTracker getInstance() {
        return com.brametra.magic_star.utils.tracker.PageTracker.getInstance();
    }
}
