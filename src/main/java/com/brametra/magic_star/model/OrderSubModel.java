/*
 * A plain mutable record for one fill. price, num, free and mnum are all kept as Strings, so any
 * arithmetic on them needs parsing first, while create_time is a long.
 */
package com.brametra.magic_star.model;

/**
 * One fill of an entrusted order; free is the fee.
 */
public class OrderSubModel {
    private String trade_no;
    private String target_coin;
    private String price;
    private String num;
    private String free;
    private String mnum;
    /**
     * No unit is stated for create_time in this class, unlike the seconds noted on SuperHitModel
     * and CommentModel.
     */
    private long create_time;

    /**
     * The no-argument constructor leaves every String null and create_time 0, so a getter called
     * before its setter returns those defaults.
     */
    public OrderSubModel() {
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getTarget_coin() {
        return target_coin;
    }

    public void setTarget_coin(String target_coin) {
        this.target_coin = target_coin;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getMnum() {
        return mnum;
    }

    public void setMnum(String mnum) {
        this.mnum = mnum;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
