/*
 * Bundles three rank records, top, current and bottom, each of a different model type, with plain
 * accessors. Any part that is not set stays null.
 */
package com.brametra.magic_star.twophase.model;

public class FameRank {
    private RankTopModel top;
    private RankThisModel current;
    private RankBottomModel bottom;

    public RankTopModel getTop() {
        return top;
    }

    public void setTop(RankTopModel top) {
        this.top = top;
    }

    public RankThisModel getCurrent() {
        return current;
    }

    public void setCurrent(RankThisModel current) {
        this.current = current;
    }

    public RankBottomModel getBottom() {
        return bottom;
    }

    public void setBottom(RankBottomModel bottom) {
        this.bottom = bottom;
    }
}
