package com.brametra.magic_star.model;

/**
 * The coin side of a matched order: amount left and unit price.
 */
public class CoinModel {
    private int num;
    private double price;

    public CoinModel() {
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
