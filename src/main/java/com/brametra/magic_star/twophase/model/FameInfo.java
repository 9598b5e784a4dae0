/*
 * Bean for one fame: an int userid, seven Strings, and three lists of TagModel, PersonTagModel and
 * PlatFromModel. rank, total_floor and goods_order_num are Strings, so arithmetic or numeric
 * sorting on them needs parsing first. The three lists are kept by reference and are null until
 * set, so readers have to treat null as no entries.
 */
package com.brametra.magic_star.twophase.model;

import java.util.List;

/**
 * The fame part of a Fame detail.
 */
public class FameInfo {
    private int userid;
    private String nick_name;
    private String user_logo;
    private String banner;
    private String content;
    /**
     * rank is a String here, while ProjInfo keeps rank as an int, so values from the two classes
     * must be converted before they can be compared.
     */
    private String rank;
    private String total_floor;
    private String goods_order_num;
    /**
     * With no import for it, TagModel here resolves to the twophase.model package, not the
     * com.brametra.magic_star.model.TagModel that ProjTwoModel imports.
     */
    private List<TagModel> tags;
    private List<PersonTagModel> person_tag;
    /**
     * Holds the same PlatFromModel element type that FindRedModel uses, and the getter and setter
     * keep the platfroms spelling.
     */
    private List<PlatFromModel> platfroms;

    public FameInfo() {
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public String getGoods_order_num() {
        return goods_order_num;
    }

    public void setGoods_order_num(String goods_order_num) {
        this.goods_order_num = goods_order_num;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }

    public List<PersonTagModel> getPerson_tag() {
        return person_tag;
    }

    public void setPerson_tag(List<PersonTagModel> person_tag) {
        this.person_tag = person_tag;
    }

    public List<PlatFromModel> getPlatfroms() {
        return platfroms;
    }

    public void setPlatfroms(List<PlatFromModel> platfroms) {
        this.platfroms = platfroms;
    }
}
