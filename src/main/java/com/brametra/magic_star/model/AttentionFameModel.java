package com.brametra.magic_star.model;

import com.brametra.magic_star.twophase.model.PlatFromModel;
import java.util.List;

/**
 * A followed entry of the attention lists. It is a KolFameModel, so it mixes with fame rows in one
 * list; a row whose type is not the fame type is one of these, a followed user with its own name,
 * logo and description.
 */
public class AttentionFameModel extends KolFameModel {
    private String moName;
    private String user_desc;
    private int userid;
    private String userlogo;
    private double self_promotion;
    private List<PlatFromModel> platfroms;

    public AttentionFameModel() {
    }

    public String getMoName() {
        return moName;
    }

    public void setMoName(String moName) {
        this.moName = moName;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }

    public double getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(double self_promotion) {
        this.self_promotion = self_promotion;
    }

    public List<PlatFromModel> getPlatfroms() {
        return platfroms;
    }

    public void setPlatfroms(List<PlatFromModel> platfroms) {
        this.platfroms = platfroms;
    }
}
