/*
 * Pairs a star's data with a coin record as two plain fields with getters and setters.
 */
package com.brametra.magic_star.twophase.model;

public class TopModel {
    private FameModel fame;
    private FameCoin coin;

    public FameModel getFame() {
        return fame;
    }

    public void setFame(FameModel fame) {
        this.fame = fame;
    }

    public FameCoin getCoin() {
        return coin;
    }

    public void setCoin(FameCoin coin) {
        this.coin = coin;
    }
}
