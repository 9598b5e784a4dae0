/*
 * Holds one holding row of a coin, filled field by field through its setters and read back as is.
 * The class does no math between num, market_price, total and income, so any relation between them
 * comes from whoever sets them.
 */
package com.brametra.magic_star.model;

/**
 * A coin the user holds: amount, value and the income it made. change is a percent text.
 */
public class CoinChiyouModel {
    /**
     * Links the holding to its fame by id; it is an int, so an unset row reads 0.
     */
    private int fame_id;
    private String user_logo;
    private String vitualName;
    /**
     * Unlike the four double amounts below, change stays a String and is never parsed in this
     * class.
     */
    private String change;
    private double income;
    private double num;
    private double total;
    private double market_price;

    public CoinChiyouModel() {
    }

    public int getFame_id() {
        return fame_id;
    }

    public void setFame_id(int fame_id) {
        this.fame_id = fame_id;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getVitualName() {
        return vitualName;
    }

    public void setVitualName(String vitualName) {
        this.vitualName = vitualName;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }
}
