/*
 * Holds one recommended entry: int fame_id and mark_type, strings for nick name, logo, hot and
 * platfrom_logo, and a TagModel list, each with a plain getter and setter.
 */
package com.brametra.magic_star.twophase.model;

import java.util.List;

/**
 * One recommended fame.
 */
public class RecommendModel {
    private int fame_id;
    private String nick_name;
    private String logo;
    /**
     * Hot is held as a string, so any numeric use needs parsing.
     */
    private String hot;
    private String platfrom_logo;
    /**
     * Mark_type accepts any int; its meaning is not defined here.
     */
    private int mark_type;
    /**
     * The tags list is stored by reference, not copied, and is null until setTags runs.
     */
    private List<TagModel> tags;

    public RecommendModel() {
    }

    public int getFame_id() {
        return fame_id;
    }

    public void setFame_id(int fame_id) {
        this.fame_id = fame_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getPlatfrom_logo() {
        return platfrom_logo;
    }

    public void setPlatfrom_logo(String platfrom_logo) {
        this.platfrom_logo = platfrom_logo;
    }

    public int getMark_type() {
        return mark_type;
    }

    public void setMark_type(int mark_type) {
        this.mark_type = mark_type;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }
}
