/*
 * Carries a fame's profile fields and moves them between Android components as a Parcelable.
 * writeToParcel writes the fifteen fields in declaration order. The Parcel constructor reads them
 * back in that same order, using the matching int, String and double calls, and CREATOR calls that
 * constructor for each object it rebuilds. Adding, removing or reordering a field means changing
 * both methods together; otherwise every later field is read from the wrong position.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fame part of a ProjModel: profile, contact details and counters. It is parcelled inside
 * ProjModel.
 */
public class ProjInfo implements Parcelable {
    private int userid;
    private String nick_name;
    private String user_logo;
    private String banner;
    private String content;
    private String desc;
    private int liked;
    private int diamond;
    private int rank;
    /**
     * user_price is the only double, so it is the one field written with writeDouble and read with
     * readDouble. A mismatched call here would shift every field after it.
     */
    private double user_price;
    /**
     * qq through other are Strings. Parcel's writeString and readString carry null, so unset
     * contact fields come back as null after parcelling.
     */
    private String qq;
    private String weixin;
    private String phone;
    private String address;
    private String other;

    public ProjInfo() {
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getUser_price() {
        return user_price;
    }

    public void setUser_price(double user_price) {
        this.user_price = user_price;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeInt(userid);
        dest.writeString(nick_name);
        dest.writeString(user_logo);
        dest.writeString(banner);
        dest.writeString(content);
        dest.writeString(desc);
        dest.writeInt(liked);
        dest.writeInt(diamond);
        dest.writeInt(rank);
        dest.writeDouble(user_price);
        dest.writeString(qq);
        dest.writeString(weixin);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(other);
    }

    /**
     * Called by CREATOR.createFromParcel. Each read must match the type and position of its write
     * in writeToParcel, so userid comes first and other comes last.
     */
    protected ProjInfo(Parcel in) {
        userid = in.readInt();
        nick_name = in.readString();
        user_logo = in.readString();
        banner = in.readString();
        content = in.readString();
        desc = in.readString();
        liked = in.readInt();
        diamond = in.readInt();
        rank = in.readInt();
        user_price = in.readDouble();
        qq = in.readString();
        weixin = in.readString();
        phone = in.readString();
        address = in.readString();
        other = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild this class from a
     * Parcel. newArray only allocates an array of the requested size with null elements.
     */
    public static final Creator<ProjInfo> CREATOR = new Creator<ProjInfo>() {
        @Override
        public ProjInfo createFromParcel(Parcel source) {
            return new ProjInfo(source);
        }

        @Override
        public ProjInfo[] newArray(int size) {
            return new ProjInfo[size];
        }
    };
}
