/*
 * Holds a single tag_name string, null until set, with a plain getter and setter.
 */
package com.brametra.magic_star.twophase.model;

/**
 * A personal tag of a fame.
 */
public class PersonTagModel {
    private String tag_name;

    public PersonTagModel() {
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
