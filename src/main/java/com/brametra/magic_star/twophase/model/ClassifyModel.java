/*
 * Bean with a classify's id, two name Strings, an icon and a goods_id. It holds classify_name and
 * name side by side, and nothing here links either one to the other or to goods_id.
 */
package com.brametra.magic_star.twophase.model;

/**
 * A goods classify; id 0 stands for all.
 */
public class ClassifyModel {
    /**
     * An unset id also reads as 0, the value the class comment gives to "all". A record missing
     * its id therefore looks the same as the all entry.
     */
    private int id;
    private String classify_name;
    private String name;
    private String icon;
    private int goods_id;

    public ClassifyModel() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }
}
