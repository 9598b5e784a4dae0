package com.brametra.magic_star.model;

import java.util.List;

/**
 * A group of KOL coins to pick from.
 */
public class KolSelData {
    private List<KolCoinModel> data;

    public KolSelData() {
    }

    public List<KolCoinModel> getData() {
        return data;
    }

    public void setData(List<KolCoinModel> data) {
        this.data = data;
    }
}
