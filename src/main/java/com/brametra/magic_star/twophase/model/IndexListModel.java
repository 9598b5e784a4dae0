/*
 * Holds one list entry as plain fields: numeric id, type and time, display strings, and two nested
 * lists of TagModel and PlatFromModel; each field has a getter and setter that store and return it
 * unchanged.
 */
package com.brametra.magic_star.twophase.model;

import java.util.List;

/**
 * One entry of the index list; time is in seconds.
 */
public class IndexListModel {
    private int id;
    /**
     * Type is an int whose values are not checked here; a new instance starts at 0.
     */
    private int type;
    /**
     * Kept as a long; for milliseconds multiply by 1000, so 1,500,000,000 s becomes
     * 1,500,000,000,000 ms, which needs the long range.
     */
    private long time;
    private String row;
    private String value;
    private String user_logo;
    private String nick_name;
    /**
     * Price is a string here, so any arithmetic needs parsing first.
     */
    private String price;
    private String content;
    /**
     * Both lists are stored by reference, not copied, and stay null until their setters run.
     */
    private List<TagModel> tags;
    private List<PlatFromModel> platfroms;

    public IndexListModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }

    public List<PlatFromModel> getPlatfroms() {
        return platfroms;
    }

    public void setPlatfroms(List<PlatFromModel> platfroms) {
        this.platfroms = platfroms;
    }
}
