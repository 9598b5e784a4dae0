/*
 * Bean pairing an int count num with a double price. Both start at 0, and nothing checks their
 * sign or range.
 */
package com.brametra.magic_star.model;

/**
 * One trade of a matched order.
 */
public class TradesModel {
    private int num;
    private double price;

    public TradesModel() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
