/*
 * Pairs one CoinModel with a list of TradesModel entries. The setters assign the given references
 * directly and perform no checks, and the getters return them unchanged.
 */
package com.brametra.magic_star.model;

import java.util.List;

public class MatchedModel {
    private CoinModel coin;
    private List<TradesModel> trades;

    public CoinModel getCoin() {
        return coin;
    }

    public void setCoin(CoinModel coin) {
        this.coin = coin;
    }

    public List<TradesModel> getTrades() {
        return trades;
    }

    public void setTrades(List<TradesModel> trades) {
        this.trades = trades;
    }
}
