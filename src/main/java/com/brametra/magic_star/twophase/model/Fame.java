/*
 * Groups the parts of one fame entry: its info, its coin data, a numeric id and its rank. Each
 * part is held by reference with plain getters and setters, so unset parts stay null and fameId
 * stays 0.
 */
package com.brametra.magic_star.twophase.model;

public class Fame {

    private FameInfo fame;
    private FameCoin coin;
    private int fameId;
    private FameRank rank;

    public FameInfo getFame() {
        return fame;
    }

    public void setFame(FameInfo fame) {
        this.fame = fame;
    }

    public FameCoin getCoin() {
        return coin;
    }

    public void setCoin(FameCoin coin) {
        this.coin = coin;
    }

    public int getFameId() {
        return fameId;
    }

    public void setFameId(int fameId) {
        this.fameId = fameId;
    }

    public FameRank getRank() {
        return rank;
    }

    public void setRank(FameRank rank) {
        this.rank = rank;
    }
}
