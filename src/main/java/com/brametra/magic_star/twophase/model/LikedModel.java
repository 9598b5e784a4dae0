/*
 * Holds one liked entry: an int fame_id, nick name and logo strings, and an int status, each with
 * a plain getter and setter.
 */
package com.brametra.magic_star.twophase.model;

/**
 * One liked fame; status 50 is closed.
 */
public class LikedModel {
    private int fame_id;
    private String nick_name;
    private String logo;
    /**
     * The setter takes any int; nothing here restricts status to known codes, and a fresh instance
     * starts at 0.
     */
    private int status;

    public LikedModel() {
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
