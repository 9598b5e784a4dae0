/*
 * Holds a single name string for one suggestion, with a plain getter and setter.
 */
package com.brametra.magic_star.twophase.model;

/**
 * A search suggestion.
 */
public class NewSearchModel {
    private String name;

    public NewSearchModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
