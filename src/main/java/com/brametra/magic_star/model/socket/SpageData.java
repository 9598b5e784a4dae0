/*
 * Payload of an "index_block" socket message: WebService parses the message content into this
 * class and posts it as event 22. Field names match the JSON keys because fastjson binds them
 * through these setters, so renaming a setter changes which key is read. It bundles a
 * previous-data block, a current-index block and a list of ShncyData entries with several numeric
 * and text fields.
 */
package com.brametra.magic_star.model.socket;

import java.util.List;

public class SpageData {

    private SprevData prev_data;
    private double my_poundage;
    private long time;
    private String change_coin;
    private double hit_min;
    private double hit_max;
    /**
     * Kept as text, unlike the double fields above, so the server's format passes through
     * unchanged.
     */
    private String trade_total;
    private String trade_per;
    private SindexNow index_now;
    /**
     * Stays null when the key is absent from the message.
     */
    private List<ShncyData> lists;

    public SprevData getPrev_data() {
        return prev_data;
    }

    public void setPrev_data(SprevData prev_data) {
        this.prev_data = prev_data;
    }

    public double getMy_poundage() {
        return my_poundage;
    }

    public void setMy_poundage(double my_poundage) {
        this.my_poundage = my_poundage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getChange_coin() {
        return change_coin;
    }

    public void setChange_coin(String change_coin) {
        this.change_coin = change_coin;
    }

    public double getHit_min() {
        return hit_min;
    }

    public void setHit_min(double hit_min) {
        this.hit_min = hit_min;
    }

    public double getHit_max() {
        return hit_max;
    }

    public void setHit_max(double hit_max) {
        this.hit_max = hit_max;
    }

    public String getTrade_total() {
        return trade_total;
    }

    public void setTrade_total(String trade_total) {
        this.trade_total = trade_total;
    }

    public String getTrade_per() {
        return trade_per;
    }

    public void setTrade_per(String trade_per) {
        this.trade_per = trade_per;
    }

    public SindexNow getIndex_now() {
        return index_now;
    }

    public void setIndex_now(SindexNow index_now) {
        this.index_now = index_now;
    }

    public List<ShncyData> getLists() {
        return lists;
    }

    public void setLists(List<ShncyData> lists) {
        this.lists = lists;
    }
}
