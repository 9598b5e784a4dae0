/*
 * Bean for one category: an int id plus three Strings, classify_name, icon and bg_img. Every field
 * starts at null or 0, and the setters accept any value.
 */
package com.brametra.magic_star.twophase.model;

/**
 * One category of the all-categories page.
 */
public class AllCategoriesModel {
    /**
     * id is an int, so a record whose id was never set reads as 0.
     */
    private int id;
    private String classify_name;
    private String icon;
    private String bg_img;

    public AllCategoriesModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }
}
