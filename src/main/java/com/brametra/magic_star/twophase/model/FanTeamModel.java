/*
 * Bean for one fan team entry: fame_id and status as ints, and the counts num and numd as Strings.
 * Adding usable and frozen cards needs parsing first; "3" and "2" give 5 only after conversion,
 * while string concatenation gives "32".
 */
package com.brametra.magic_star.twophase.model;

/**
 * A fan team the user joined: cards usable (num) and frozen (numd). status 50 is closed.
 */
public class FanTeamModel {
    private int fame_id;
    private String nick_name;
    private String user_logo;
    private String num;
    private String numd;
    /**
     * status reads 0 until set, which is different from the closed value 50.
     */
    private int status;
    /**
     * platFormById is a single String, unlike the PlatFromModel lists held by FameInfo and
     * FindRedModel.
     */
    private String platFormById;

    public FanTeamModel() {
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

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNumd() {
        return numd;
    }

    public void setNumd(String numd) {
        this.numd = numd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPlatFormById() {
        return platFormById;
    }

    public void setPlatFormById(String platFormById) {
        this.platFormById = platFormById;
    }
}
