/*
 * Describes one selectable option with an int id, an image URL string and a name, plus a selection
 * flag.
 */
package com.brametra.magic_star.twophase.model;

public class LikeSelectModel {
    private int id;
    private String select_imageUrl;
    private String select_name;

    /**
     * isSelect is a public field with no accessor, so callers read and write it directly; it
     * starts false.
     */
    public boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSelect_imageUrl() {
        return select_imageUrl;
    }

    public void setSelect_imageUrl(String select_imageUrl) {
        this.select_imageUrl = select_imageUrl;
    }

    public String getSelect_name() {
        return select_name;
    }

    public void setSelect_name(String select_name) {
        this.select_name = select_name;
    }
}
