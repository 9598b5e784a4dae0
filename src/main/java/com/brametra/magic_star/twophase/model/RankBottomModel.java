/*
 * Holds rank, user name and self promotion text as strings with plain getters and setters;
 * RankThisModel and RankTopModel have the same three fields.
 */
package com.brametra.magic_star.twophase.model;

/**
 * The rank entry below the fame in its rank neighbourhood.
 */
public class RankBottomModel {
    /**
     * Rank is a string here, unlike the int rank in RankingListModel.
     */
    private String rank;
    private String user_name;
    private String self_promotion;

    public RankBottomModel() {
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(String self_promotion) {
        this.self_promotion = self_promotion;
    }
}
