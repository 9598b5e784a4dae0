package com.brametra.magic_star.model;

/**
 * One recharge bill. create_time is in seconds; pay_type is the channel name as sent by the server.
 */
public class Bill {
    private int id;
    private String pay_type;
    private String price;
    private long create_time;

    public Bill() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
