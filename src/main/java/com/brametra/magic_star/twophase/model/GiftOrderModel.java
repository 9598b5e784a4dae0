/*
 * Holds one sell order as plain fields, with a no-argument constructor and a getter and setter for
 * each; nothing is checked or converted on the way in or out.
 */
package com.brametra.magic_star.twophase.model;

/**
 * One card sell order; left_num is what can still be bought.
 */
public class GiftOrderModel {
    private int trade_id;
    private String nick_name;
    /**
     * Price is a double here, while RedManCardModel keeps its price and left_num as strings.
     */
    private double price;
    private int left_num;
    private long create_time;

    public GiftOrderModel() {
    }

    public int getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(int trade_id) {
        this.trade_id = trade_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getLeft_num() {
        return left_num;
    }

    public void setLeft_num(int left_num) {
        this.left_num = left_num;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
