/*
 * Bean for one board row: an int sortIndex, four Strings and a list of BoardPoint. The trends list
 * is kept by reference and is null until set. Mutating the list after setTrends changes what
 * getTrends returns, and its points keep the order the caller gave.
 */
package com.brametra.magic_star.model.rank;

import java.util.List;

/**
 * One row of a rank board, with its trend line points.
 */
public class BoardItem {
    private int sortIndex;
    private String nick;
    private String headUrl;
    /**
     * countriy keeps this spelling in its getter and setter as well.
     */
    private String countriy;
    /**
     * slave is a String, so any count it holds is text and must be parsed before use as a number.
     */
    private String slave;
    private List<BoardPoint> trends;

    public BoardItem() {
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCountriy() {
        return countriy;
    }

    public void setCountriy(String countriy) {
        this.countriy = countriy;
    }

    public String getSlave() {
        return slave;
    }

    public void setSlave(String slave) {
        this.slave = slave;
    }

    public List<BoardPoint> getTrends() {
        return trends;
    }

    public void setTrends(List<BoardPoint> trends) {
        this.trends = trends;
    }
}
