/*
 * Bean for one fame in a list: an int fame_id, three Strings and a list of PlatFromModel. The list
 * is held by reference and is null until set. Changes to the list passed to setPlatfroms show
 * through getPlatfroms.
 */
package com.brametra.magic_star.twophase.model;

import java.util.List;

/**
 * One fame of the find list.
 */
public class FindRedModel {
    private int fame_id;
    /**
     * This class names its name field user_name, while FameInfo and FanTeamModel name theirs
     * nick_name.
     */
    private String user_name;
    private String user_logo;
    private String content;
    private List<PlatFromModel> platfroms;

    public FindRedModel() {
    }

    public int getFame_id() {
        return fame_id;
    }

    public void setFame_id(int fame_id) {
        this.fame_id = fame_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PlatFromModel> getPlatfroms() {
        return platfroms;
    }

    public void setPlatfroms(List<PlatFromModel> platfroms) {
        this.platfroms = platfroms;
    }
}
