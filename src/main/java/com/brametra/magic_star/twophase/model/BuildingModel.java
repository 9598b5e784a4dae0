/*
 * Bean for one floor entry: an int user_id and three Strings. floor is text rather than a number,
 * so sorting floors needs parsing first; in string order "10" comes before "9".
 */
package com.brametra.magic_star.twophase.model;

/**
 * One floor of a fame's building list.
 */
public class BuildingModel {
    /**
     * user_id reads 0 when it was never set.
     */
    private int user_id;
    private String nickname;
    private String logo;
    private String floor;

    public BuildingModel() {
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
