/*
 * Holds the signed-in user's account data: token, ids, profile text and several counters.
 * setUserInfo links a UserInfo and copies its counters into this object's own fields, so each
 * counter holds whichever value was set last. getVirtualName and getHidePhone build display
 * strings and mask values that RegexUtils accepts as phone numbers.
 */
package com.brametra.magic_star.twophase.model;

import android.text.TextUtils;

import com.brametra.magic_star.utils.RegexUtils;

public class User {

    private String token;
    private String uuid; //用户id
    private String user_id;
    private String user_logo; //用户头像
    private String nick_name; //用户昵称
    private String mobile; //用户电话
    /**
     * A double, unlike the int counters, so fractional balances are kept.
     */
    private double hotdog_num; //热狗余额
    private int likes_num; //喜欢的数量
    private int collects_num; //收藏的数量
    private int medals_num; //勋章数量
    private String recommend_code; //推荐码
    private boolean is_kol;
    private boolean has_love;

    private int coin_total;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getRecommend_code() {
        return recommend_code;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public boolean isIs_kol() {
        return is_kol;
    }

    public void setIs_kol(boolean is_kol) {
        this.is_kol = is_kol;
    }

    public boolean isHas_love() {
        return has_love;
    }

    public void setHas_love(boolean has_love) {
        this.has_love = has_love;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getCoin_total() {
        return coin_total;
    }

    public void setCoin_total(int coin_total) {
        this.coin_total = coin_total;
    }

    /**
     * Five counters are copied from the given UserInfo; with null, the reference is cleared but
     * the old counters stay. Later counter setters change only this object, so it can drift from
     * the linked UserInfo.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            hotdog_num = userInfo.getHotdog_num();
            likes_num = userInfo.getLikes_num();
            collects_num = userInfo.getCollects_num();
            medals_num = userInfo.getMedals_num();
            coin_total = userInfo.getCoin_total();
        }
    }

    /**
     * Declared below the methods but still starts as null until setUserInfo is called.
     */
    private UserInfo userInfo;

    /**
     * Uses nick_name first, then mobile, then uuid, taking the first one that is not empty. With
     * isEncrypt true, a value is masked only if RegexUtils.isPhoneNumber accepts it: "13812345678"
     * would become "138*****678".
     */
    public String getVirtualName(boolean isEncrypt) {
        if (!TextUtils.isEmpty(this.nick_name)) {
            if (isEncrypt) {
                if (RegexUtils.isPhoneNumber(this.nick_name)) {
                    // Keeps the first three and last three characters and always inserts exactly
                    // five asterisks, whatever the value's length.
                    return this.nick_name.substring(0, 3) + "*****" + this.nick_name.substring(this.nick_name.length() - 3, this.nick_name.length());
                } else {
                    return this.nick_name;
                }
            } else {
                return this.nick_name;
            }
        } else if (!TextUtils.isEmpty(this.mobile)) {
            if (isEncrypt) {
                if (RegexUtils.isPhoneNumber(this.mobile)) {
                    return this.mobile.substring(0, 3) + "*****" + this.mobile.substring(this.mobile.length() - 3, this.mobile.length());
                } else {
                    return this.mobile;
                }
            } else {
                return this.mobile;
            }
        } else {
            // uuid is returned as is, with no emptiness check, so it may be null.
            return this.uuid;
        }

    }

    /**
     * Masks mobile the same way getVirtualName does, but always; an empty or non-phone value is
     * returned unchanged, null included.
     */
    public String getHidePhone() {
        if (!TextUtils.isEmpty(this.mobile) && RegexUtils.isPhoneNumber(this.mobile)) {
            return this.mobile.substring(0, 3) + "*****" + this.mobile.substring(this.mobile.length() - 3, this.mobile.length());
        } else {
            return this.mobile;
        }
    }


}
