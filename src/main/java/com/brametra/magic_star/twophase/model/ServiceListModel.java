/*
 * Holds one order row: int id, order number, user name, user logo and price as strings, and a long
 * created_at, each with a plain getter and setter.
 */
package com.brametra.magic_star.twophase.model;

/**
 * One service order; created_at is in seconds.
 */
public class ServiceListModel {
    private int id;
    private String order_no;
    private String user_name;
    private String user_logo;
    /**
     * Price is a string, so totals over several orders need parsing first.
     */
    private String price;
    /**
     * A long holds second counts well past the int range; for milliseconds multiply by 1000.
     */
    private long created_at;

    public ServiceListModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }
}
