/*
 * Holds the full detail of one entrusted order: its trade number, side, status, coin name and
 * icon, price, amounts, fee and two times. Every field is only stored and returned; the class
 * holds no logic between them.
 */
package com.brametra.magic_star.model;

/**
 * Detail of one entrusted order. status 10 is open, 20 done, 50 cancelled; type 10 is a sell.
 */
public class OrderDetailModer {
    private String trade_no;
    /**
     * Since 10 means a sell, any other int, including an unset 0, is not a sell.
     */
    private int type;
    /**
     * Codes 10, 20 and 50 are the ones named; other values pass through unchecked.
     */
    private int status;
    private String cname;
    private String coin_icon;
    private String price;
    /**
     * num is a double here, while mnum, price and fee stay text, so only num can be used in sums
     * without parsing.
     */
    private double num;
    private String mnum;
    private String fee;
    private long create_time;
    /**
     * update_time is a long next to create_time; both read 0 when unset.
     */
    private long update_time;

    public OrderDetailModer() {
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCoin_icon() {
        return coin_icon;
    }

    public void setCoin_icon(String coin_icon) {
        this.coin_icon = coin_icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getMnum() {
        return mnum;
    }

    public void setMnum(String mnum) {
        this.mnum = mnum;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
