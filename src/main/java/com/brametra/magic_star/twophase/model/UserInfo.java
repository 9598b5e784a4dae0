/*
 * Holds profile fields as plain values: no, age, region and introduce as strings, sex and four
 * counts as ints, and hotdog_num as a double, each with a getter and setter.
 */
package com.brametra.magic_star.twophase.model;

/**
 * Profile part of the two-phase User. sex 0 means not set.
 */
public class UserInfo {
    private String no;
    /**
     * Matches SexEnum.getIndex(): 1 for boy, 2 for girl; the setter accepts any int, and a new
     * instance starts at 0.
     */
    private int sex;
    /**
     * Age is a string, so the caller must parse it before using it as a number.
     */
    private String age;
    private String region;
    private String introduce;
    /**
     * Hotdog_num is the only double among the counts; the other four are ints.
     */
    private double hotdog_num;
    private int likes_num;
    private int collects_num;
    private int medals_num;
    private int coin_total;

    public UserInfo() {
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public double getHotdog_num() {
        return hotdog_num;
    }

    public void setHotdog_num(double hotdog_num) {
        this.hotdog_num = hotdog_num;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public int getCollects_num() {
        return collects_num;
    }

    public void setCollects_num(int collects_num) {
        this.collects_num = collects_num;
    }

    public int getMedals_num() {
        return medals_num;
    }

    public void setMedals_num(int medals_num) {
        this.medals_num = medals_num;
    }

    public int getCoin_total() {
        return coin_total;
    }

    public void setCoin_total(int coin_total) {
        this.coin_total = coin_total;
    }
}
