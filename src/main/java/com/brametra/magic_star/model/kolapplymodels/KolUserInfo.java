/*
 * Holds a user profile made of numbers, text fields, a boolean Kol flag and an int has_love flag,
 * and moves between components as a Parcelable. getUser copies part of it onto the User model from
 * the twophase package. Along the way it turns the int id into a string and the int has_love into
 * a boolean.
 */
package com.brametra.magic_star.model.kolapplymodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.brametra.magic_star.twophase.model.User;

public class KolUserInfo implements Parcelable {
    private int id;
    private int hi_no;
    private String nickname;
    private String mobile;
    private String logo;
    private int sex;
    /**
     * age is kept as a String while sex is an int, and nothing in this class parses or checks
     * either one.
     */
    private String age;
    private String region;
    private String introduce;
    private boolean is_kol;
    private String liked;
    private int status;
    private long register_time;

    /**
     * Kept as an int here, but getUser treats only the value 1 as true.
     */
    private int has_love;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHi_no() {
        return hi_no;
    }

    public void setHi_no(int hi_no) {
        this.hi_no = hi_no;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public boolean isIs_kol() {
        return is_kol;
    }

    public void setIs_kol(boolean is_kol) {
        this.is_kol = is_kol;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRegister_time() {
        return register_time;
    }

    public void setRegister_time(long register_time) {
        this.register_time = register_time;
    }

    public int getHas_love() {
        return has_love;
    }

    public void setHas_love(int has_love) {
        this.has_love = has_love;
    }

    /**
     * Returns a new User on each call. hi_no, sex, age, region, introduce, liked, status and
     * register_time are not passed on, so code that needs them must read this object directly.
     */
    public User getUser(){
        User user = new User();
        user.setMobile(mobile);
        user.setUser_logo(logo);
        user.setIs_kol(is_kol);
        user.setNick_name(nickname);
        // The id becomes its decimal text, so 42 becomes "42" and an unset id gives "0".
        user.setUser_id(String.valueOf(id));
        // For example, has_love 1 sets true, while 0, 2 or -1 all set false.
        if (has_love == 1){
            user.setHas_love(true);
        }else {
            user.setHas_love(false);
        }
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fourteen values in declaration order. is_kol goes out as a byte and has_love as
        // an int, and the constructor must read them back with the same types in the same
        // positions.
        dest.writeInt(this.id);
        dest.writeInt(this.hi_no);
        dest.writeString(this.nickname);
        dest.writeString(this.mobile);
        dest.writeString(this.logo);
        dest.writeInt(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.region);
        dest.writeString(this.introduce);
        dest.writeByte(this.is_kol ? (byte) 1 : (byte) 0);
        dest.writeString(this.liked);
        dest.writeInt(this.status);
        dest.writeLong(this.register_time);
        dest.writeInt(this.has_love);
    }

    public KolUserInfo() {
    }

    protected KolUserInfo(Parcel in) {
        this.id = in.readInt();
        this.hi_no = in.readInt();
        this.nickname = in.readString();
        this.mobile = in.readString();
        this.logo = in.readString();
        this.sex = in.readInt();
        this.age = in.readString();
        this.region = in.readString();
        this.introduce = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes for
        // is_kol.
        this.is_kol = in.readByte() != 0;
        this.liked = in.readString();
        this.status = in.readInt();
        this.register_time = in.readLong();
        this.has_love = in.readInt();
    }

    /**
     * The platform finds this field by the name CREATOR and uses it to rebuild instances.
     * KolLoginData reaches it through readParcelable with this class's loader.
     */
    public static final Parcelable.Creator<KolUserInfo> CREATOR = new Parcelable.Creator<KolUserInfo>() {
        @Override
        public KolUserInfo createFromParcel(Parcel source) {
            return new KolUserInfo(source);
        }

        @Override
        public KolUserInfo[] newArray(int size) {
            return new KolUserInfo[size];
        }
    };
}
