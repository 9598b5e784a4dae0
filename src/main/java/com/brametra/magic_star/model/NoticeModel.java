/*
 * Holds one KOL notice, its text and release time, both kept as set through plain accessors.
 */
package com.brametra.magic_star.model;

/**
 * A KOL notice; release_time is in seconds.
 */
public class NoticeModel {
    private String content;
    /**
     * A long; an unset notice reads 0.
     */
    private long release_time;

    public NoticeModel() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }
}
