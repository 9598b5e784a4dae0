package com.brametra.magic_star.twophase.model;

/**
 * A sort choice of the home dialog.
 */
public class SortTypeModel {
    private String name;

    public SortTypeModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
