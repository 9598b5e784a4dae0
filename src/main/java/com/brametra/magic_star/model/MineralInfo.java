/*
 * Describes one mining record: which coin, which market, the amount and when, each held as set
 * with no checks.
 */
package com.brametra.magic_star.model;

/**
 * One mining record; time is in seconds.
 */
public class MineralInfo {
    private String coin;
    private String market;
    /**
     * The amount is text, shown as sent and never parsed in this class.
     */
    private String num;
    private long time;

    public MineralInfo() {
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
