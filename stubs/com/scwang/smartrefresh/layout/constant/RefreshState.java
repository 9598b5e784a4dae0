// Stand-in for SmartRefreshLayout 1.1.x (not served here): the states a SmartRefreshLayout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(0, false),
    PullDownToRefresh(1, true), PullUpToLoad(2, true),
    PullDownCanceled(1, false), PullUpCanceled(2, false),
    ReleaseToRefresh(1, true), ReleaseToLoad(2, true),
    RefreshReleased(1, false), LoadReleased(2, false),
    Refreshing(1, false), Loading(2, false),
    RefreshFinish(1, false), LoadFinish(2, false);

    /** The header side of the layout is active. */
    public final boolean isHeader;
    /** The footer side of the layout is active. */
    public final boolean isFooter;
    /** The finger is on the screen pulling. */
    public final boolean isDragging;
    public final boolean isOpening;
    public final boolean isFinishing;

    RefreshState(int role, boolean dragging) {
        this.isHeader = role == 1;
        this.isFooter = role == 2;
        this.isDragging = dragging;
        this.isOpening = name().equals("Refreshing") || name().equals("Loading")
                || name().equals("RefreshReleased") || name().equals("LoadReleased");
        this.isFinishing = name().endsWith("Finish");
    }
}
