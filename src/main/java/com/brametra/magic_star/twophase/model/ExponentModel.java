/*
 * Carries three groups of values, recharge, buy and exchange, each made of a string value, a
 * string row and an int type. All nine fields have plain accessors, and toString prints them
 * together in braces. The groups share one layout, so adding a group means new fields, new
 * accessors and a new segment in toString.
 */
package com.brametra.magic_star.twophase.model;

public class ExponentModel {

    private String recharge;
    private String recharge_row;
    /**
     * The _type fields are ints and default to 0 until set, while the String fields stay null.
     */
    private int recharge_type;
    private String buy;
    private String buy_row;
    private int buy_type;
    private String exchange;
    private String exchange_row;
    private int exchange_type;

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getRecharge_row() {
        return recharge_row;
    }

    public void setRecharge_row(String recharge_row) {
        this.recharge_row = recharge_row;
    }

    public int getRecharge_type() {
        return recharge_type;
    }

    public void setRecharge_type(int recharge_type) {
        this.recharge_type = recharge_type;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getBuy_row() {
        return buy_row;
    }

    public void setBuy_row(String buy_row) {
        this.buy_row = buy_row;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getExchange_row() {
        return exchange_row;
    }

    public void setExchange_row(String exchange_row) {
        this.exchange_row = exchange_row;
    }

    public int getExchange_type() {
        return exchange_type;
    }

    public void setExchange_type(int exchange_type) {
        this.exchange_type = exchange_type;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are printed bare, so an unset string
        // appears as 'null' inside its quotes while an unset type appears as 0.
        return "{" +
                "recharge='" + recharge + '\'' +
                ", recharge_row='" + recharge_row + '\'' +
                ", recharge_type=" + recharge_type +
                ", buy='" + buy + '\'' +
                ", buy_row='" + buy_row + '\'' +
                ", buy_type=" + buy_type +
                ", exchange='" + exchange + '\'' +
                ", exchange_row='" + exchange_row + '\'' +
                ", exchange_type=" + exchange_type +
                '}';
    }
}
