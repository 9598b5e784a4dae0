/*
 * Plain holder for one supporter row returned by the server, with no logic of its own. Each getter
 * returns exactly what its setter last stored. Fields that are never set stay at Java defaults: 0
 * for the numeric fields and null for the strings. Prices and change are doubles, while fame_id,
 * liked and support are whole numbers.
 */
package com.brametra.magic_star.model;

public class SupportKolModel {

    private int fame_id;
    private String user_name;
    private String user_logo;
    private int liked;
    private double self_promotion;
    private double change;
    private double market_price;
    private int support;
    private String content;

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

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public double getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(double self_promotion) {
        this.self_promotion = self_promotion;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
