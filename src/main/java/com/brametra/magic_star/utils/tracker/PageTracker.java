/*
 * Measures how long each page is in front. A start call stamps the elapsed-realtime clock under
 * the page name, and the matching end call adds the span to that page's running total and logs it.
 * Activities are keyed by their simple class name, so two activities with the same simple name
 * share one entry.
 */
package com.brametra.magic_star.utils.tracker;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: how long each page stays in front, keyed by page name. Activities report
 * through onPageResume/onPagePause, fragments through onPageStart/onPageEnd.
 */
public class PageTracker {
    private static final String TAG = "PageTracker";
    private static final PageTracker INSTANCE = new PageTracker();

    private final Map<String, Long> startTimes = new HashMap<>();
    private final Map<String, Long> totalTimes = new HashMap<>();
    private Application application;

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void onPageResume(Activity activity) {
        onPageStart(activity.getClass().getSimpleName());
    }

    public void onPagePause(Activity activity) {
        onPageEnd(activity.getClass().getSimpleName());
    }

    public synchronized void onPageStart(String page) {
        startTimes.put(page, SystemClock.elapsedRealtime());
    }

    public synchronized void onPageEnd(String page) {
        // Removing the start time makes a second end call without a new start a no-op, and an end
        // call with no start is ignored.
        Long start = startTimes.remove(page);
        if (start == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - start;
        Long total = totalTimes.get(page);
        totalTimes.put(page, total == null ? duration : total + duration);
        Log.d(TAG, page + " shown " + duration + " ms, total " + totalTimes.get(page) + " ms");
    }
}
