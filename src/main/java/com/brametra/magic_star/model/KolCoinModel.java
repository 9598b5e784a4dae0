package com.brametra.magic_star.model;

/**
 * A KOL coin that can be picked for a deal.
 */
public class KolCoinModel {
    private int id;
    private String name;

    public KolCoinModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
