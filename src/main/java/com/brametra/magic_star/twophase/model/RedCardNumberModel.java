/*
 * Holds two integer limits, one for selling and one for buying, with plain getters and setters and
 * no checks.
 */
package com.brametra.magic_star.twophase.model;

public class RedCardNumberModel {
    private int sell_limit; //销售上限
    private int buy_limit;  //购买上限

    public int getSell_limit() {
        return sell_limit;
    }

    public void setSell_limit(int sell_limit) {
        this.sell_limit = sell_limit;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }
}
