/*
 * Describes one frozen amount with its note and the two times around it, all kept as set with no
 * checks between them.
 */
package com.brametra.magic_star.model;

/**
 * A frozen amount; the times are in seconds.
 */
public class FreezeModel {
    /**
     * The amount is text, so it is shown as sent and never summed here.
     */
    private String num;
    private String mark;
    private long create_time;
    /**
     * A long like create_time, so any gap between the two is a count of seconds.
     */
    private long release_time;

    public FreezeModel() {
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }
}
