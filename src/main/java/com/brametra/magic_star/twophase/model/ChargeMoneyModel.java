package com.brametra.magic_star.twophase.model;

/**
 * A recharge preset: the money and the cards it buys.
 */
public class ChargeMoneyModel {
    private double money;
    private double num;

    public ChargeMoneyModel() {
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
