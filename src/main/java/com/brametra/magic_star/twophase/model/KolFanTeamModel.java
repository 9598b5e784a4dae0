/*
 * Holds one fan team member's nick name, logo string and a num value, each with a plain getter and
 * setter.
 */
package com.brametra.magic_star.twophase.model;

/**
 * One member of a fame's fan team.
 */
public class KolFanTeamModel {
    private String nick_name;
    private String user_logo;
    /**
     * Num is a double, so it can carry fractional values.
     */
    private double num;

    public KolFanTeamModel() {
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

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
