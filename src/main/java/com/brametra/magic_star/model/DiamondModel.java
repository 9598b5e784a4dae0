/*
 * Holds one entry with two sets of identity fields, one for a user and one prefixed fame, plus two
 * promotion amounts. The getVirtual methods choose between the two sets by fame_id.
 */
package com.brametra.magic_star.model;

import com.brametra.magic_star.utils.RegexUtils;

/**
 * 砖石列表(赞助列表)
 */
public class DiamondModel
{
    private int userid;
    private String username;
    private String userlogo;
    private long add_time;
    private boolean isSupport;
    private boolean isFirst;
    private int fame_id;
    private String fame_name;
    private String fame_logo;
    // 名人得到自助点赞酬劳
    private double fame_self_promotion;
    // 用户主动点赞的酬劳
    private double user_self_promotion;

    /**
     * Starts both flags explicitly at false; all other fields keep their Java defaults.
     */
    public DiamondModel()
    {
        isSupport = false;
        isFirst = false;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public int getFame_id() {
        return fame_id;
    }

    public void setFame_id(int fame_id) {
        this.fame_id = fame_id;
    }

    public String getFame_name() {
        return fame_name;
    }

    public void setFame_name(String fame_name) {
        this.fame_name = fame_name;
    }

    public String getFame_logo() {
        return fame_logo;
    }

    public void setFame_logo(String fame_logo) {
        this.fame_logo = fame_logo;
    }

    public double getFame_self_promotion() {
        return fame_self_promotion;
    }

    public void setFame_self_promotion(double fame_self_promotion) {
        this.fame_self_promotion = fame_self_promotion;
    }

    public double getUser_self_promotion() {
        return user_self_promotion;
    }

    public void setUser_self_promotion(double user_self_promotion) {
        this.user_self_promotion = user_self_promotion;
    }

    /*
    * 通过id判断是否为虚拟用户
    * 获取实际的名字
    * */
    public String getVirtualName(){
        // A fame_id of 0 or below selects username, and any positive id selects fame_name. The
        // same test picks fields in the two methods below, so all three must change together.
        String temp = fame_id <= 0 ? username : fame_name;
        // A matching value keeps its first and last three characters around five asterisks, so
        // 13800001111 becomes 138*****111. There are always five asterisks, however many
        // characters are removed.
        if(RegexUtils.isPhoneNumber(temp)){
            String head = temp.substring(0,3);
            String foot = temp.substring(temp.length()-3,temp.length());
            temp = head + "*****" + foot;
        }
        return  temp;
    }

    /*
    * 通过id判断是否为虚拟用户
    * 获取实际的分成
    * */
    public double getVirtualSelf_promotion(){
        // A zero or negative fame_id returns user_self_promotion, and a positive one returns
        // fame_self_promotion. For example, fame_id 7 with 1.5 for the user and 3.0 for fame gives
        // 3.0.
        return  fame_id <= 0 ? user_self_promotion : fame_self_promotion;
    }

    /*
    * 通过id判断是否为虚拟用户
    * 获取实际的头像
    * */
    public String getVirtualheadLogo(){
        // Picks userlogo or fame_logo by the same fame_id rule as the name and promotion methods.
        return  fame_id <= 0 ? userlogo : fame_logo;
    }
}
