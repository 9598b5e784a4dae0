/*
 * Holds one row of an entrusted order list: trade number, side, status, the coin names and logo,
 * price, amounts, fee and two times. It only stores what is set; unlike OrderDetailModer, every
 * amount here, num included, is text.
 */
package com.brametra.magic_star.model;

/**
 * One entrusted order of the lists. status 10 is open, 20 done, 50 cancelled; an update_time of 0
 * means never matched.
 */
public class OrderModel {
    private String trade_no;
    /**
     * An int; this class gives it no meaning and does no check on it.
     */
    private int type;
    /**
     * Only 10, 20 and 50 are named; any other int is kept as it is.
     */
    private int status;
    private String coin_name;
    private String coin_logo;
    /**
     * A second coin name beside coin_name; both are plain text and never compared here.
     */
    private String point_coin_name;
    /**
     * Shown name text, a separate field from coin_name and point_coin_name.
     */
    private String vitualName;
    private String price;
    /**
     * num and mnum are text, so they must be parsed before any sum.
     */
    private String num;
    private String mnum;
    private String fee;
    private long create_time;
    /**
     * A long; left at 0 it reads as never matched, so a real time of 0 can't be told apart.
     */
    private long update_time;

    public OrderModel() {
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

    public String getCoin_name() {
        return coin_name;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public String getCoin_logo() {
        return coin_logo;
    }

    public void setCoin_logo(String coin_logo) {
        this.coin_logo = coin_logo;
    }

    public String getPoint_coin_name() {
        return point_coin_name;
    }

    public void setPoint_coin_name(String point_coin_name) {
        this.point_coin_name = point_coin_name;
    }

    public String getVitualName() {
        return vitualName;
    }

    public void setVitualName(String vitualName) {
        this.vitualName = vitualName;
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
