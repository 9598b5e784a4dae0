/*
 * Holds one card's id, nick name, price, left_num and create_time with plain getters and setters.
 */
package com.brametra.magic_star.twophase.model;

/**
 * The card on sale of a fame; an id of 0 means none.
 */
public class RedManCardModel {
    /**
     * As an int field, id starts at 0, so an instance never given an id reads as having no card.
     */
    private int id;
    private String nick_name;
    private String price;
    /**
     * Left_num is a string here, unlike the int left_num of GiftOrderModel.
     */
    private String left_num;
    private long create_time;

    public RedManCardModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLeft_num() {
        return left_num;
    }

    public void setLeft_num(String left_num) {
        this.left_num = left_num;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
