/*
 * Holds one ranking row: int id, rank and mp_rank, plus user name, logo, price, market price and
 * self promotion as strings, each with a plain getter and setter.
 */
package com.brametra.magic_star.twophase.model;

/**
 * One row of a ranking list.
 */
public class RankingListModel {
    private int id;
    /**
     * Rank and mp_rank are separate ints; nothing here keeps them in step or checks their range,
     * and both start at 0.
     */
    private int rank;
    private int mp_rank;
    private String user_name;
    private String user_logo;
    /**
     * Price and market_price are strings, so comparing or adding them needs parsing; a null from
     * an unset field must be handled first.
     */
    private String price;
    private String market_price;
    private String self_promotion;

    public RankingListModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getMp_rank() {
        return mp_rank;
    }

    public void setMp_rank(int mp_rank) {
        this.mp_rank = mp_rank;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(String self_promotion) {
        this.self_promotion = self_promotion;
    }
}
