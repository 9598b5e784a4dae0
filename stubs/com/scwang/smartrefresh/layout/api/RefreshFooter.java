// Stand-in for SmartRefreshLayout 1.1.x (not served here): a view shown below the content while pulling up to load more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Shows (true) or clears (false) the "no more data" look; returns whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
