/*
 * Carries one KOL trade row for display: price and num as text, the operation text and a creation
 * time.
 */
package com.brametra.magic_star.model;

/**
 * One KOL trade record; opt is the operation text shown as is.
 */
public class KolTradeOrder {
    /**
     * Price and amount stay Strings, so they are shown as sent and never parsed here.
     */
    private String price;
    private String num;
    private String opt;
    /**
     * A long; an unset row reads 0.
     */
    private long create_time;

    public KolTradeOrder() {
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

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
