/*
 * Account profile parsed with fastjson, plus display helpers. The JSONField alternate names let
 * "user_id" fill id and "mobile" fill moble. checkIsKol decides which source the display data
 * comes from. For a KOL, the getReal* methods read from, and the updateReal* methods write to, the
 * fame record inside projModel. For anyone else they use the account's own userlogo, username and
 * content. getVirtualName picks the first non-empty of username, truename and then moble, and by
 * default masks values that look like phone numbers.
 */
package com.brametra.magic_star.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import com.brametra.magic_star.utils.RegexUtils;

import java.util.List;

@Deprecated
public class User {

    private String cert_type;//证件类型

    private String cert_step;//认证级别

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * fastjson fills id from either the "id" key or the "user_id" key.
     */
    @JSONField(alternateNames = "user_id") // the session saves the user as twophase User
    private int id;
    private String username;
    private String idcard;
    private String idcardauth;
    /**
     * fastjson fills this field from either its own name "moble" or the key "mobile".
     */
    @JSONField(alternateNames = "mobile")
    private String moble;  //后端返回手机号隐藏中间四个数字
    private String tpwdsetting;
    private String truename;
    private String headUrl;
    private int usertype;
    private int dealType;
    private String invitCode;//邀请码
    /**
     * 不适用网络数据
     */
    private boolean localNeedDealPwd = true;
    private boolean has_pay;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMoble() {
        return moble;
    }

    public void setMoble(String moble) {
        this.moble = moble;
    }

    public String getTpwdsetting() {
        return tpwdsetting;
    }

    public void setTpwdsetting(String tpwdsetting) {
        this.tpwdsetting = tpwdsetting;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public String getInvitCode() {
        return invitCode;
    }

    public void setInvitCode(String invitCode) {
        this.invitCode = invitCode;
    }

    public boolean isLocalNeedDealPwd() {
        return localNeedDealPwd;
    }

    public void setLocalNeedDealPwd(boolean localNeedDealPwd) {
        this.localNeedDealPwd = localNeedDealPwd;
    }

    public boolean isHas_pay() {
        return has_pay;
    }

    public void setHas_pay(boolean has_pay) {
        this.has_pay = has_pay;
    }

    public int getCn() {
        return cn;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCert_type() {
        return cert_type;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public String getIdcardauth() {
        return idcardauth;
    }

    public void setIdcardauth(String idcardauth) {
        this.idcardauth = idcardauth;
    }

    public String getCert_step() {
        return cert_step;
    }

    public void setCert_step(String cert_step) {
        this.cert_step = cert_step;
    }

    private int cn;
    private int fame_type;
    private String userlogo;
    private String unionid;
    private String userbanner;
    private String desc;
    private int liked;
    private int rank;
    private int fame_id; //=0代表是普通用户
    private String content;
    /**
     * 签到相关---
     */
    private int diamond;
    /**
     * 交易成功次数：
     */
    private int trade_num;

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getTrade_num() {
        return trade_num;
    }

    public void setTrade_num(int trade_num) {
        this.trade_num = trade_num;
    }

    public int getFame_type() {
        return fame_type;
    }

    public void setFame_type(int fame_type) {
        this.fame_type = fame_type;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUserbanner() {
        return userbanner;
    }

    public void setUserbanner(String userbanner) {
        this.userbanner = userbanner;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private List<TagModel> tags;

    public List<TagModel> getTags() {
        return tags;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }


    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getFame_id() {
        return fame_id;
    }

    public void setFame_id(int fame_id) {
        this.fame_id = fame_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private ProjModel projModel;
    /** 自推广数量*/
    private double self_promotion;

    public ProjModel getProjModel() {
        return projModel;
    }

    public void setProjModel(ProjModel projModel) {
        this.projModel = projModel;
    }

    /** 自推广数字*/
    public double getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(double self_promotion) {
        this.self_promotion = self_promotion;
    }

    /** 本地判断当前用户是否是KOL*/
    public boolean checkIsKol() {
        // Needs both fame_type 10 and a positive fame_id. For example, fame_type 10 with fame_id 0
        // is not a KOL.
        return getFame_type() == 10 && getFame_id() > 0;
    }
    /** 虚拟出用户名*/
    public String getVirtualName() {
        /** 默认脱敏*/
        return getVirtualName(true);
    }
    /** 虚拟出用户名*/
    public String getVirtualName(boolean xiangmi) {
        // A non-empty username always wins, even when truename is also set. Masking keeps the
        // first three and last three characters, so "13812345678" becomes "138*****678".
        if (!TextUtils.isEmpty(username)) {
            /** 如果是手机号，脱敏手机号即可*/
            if (xiangmi && RegexUtils.isPhoneNumber(username)) {
                // Passing false skips masking and returns the stored value unchanged.
                return username.substring(0, 3) + "*****" + username.substring(username.length() - 3, username.length());
            } else {
                return username;
            }
        }

        if (!TextUtils.isEmpty(truename)) {
            if (xiangmi && RegexUtils.isPhoneNumber(truename)) {
                return truename.substring(0, 3) + "*****" + truename.substring(truename.length() - 3, truename.length());
            } else {
                return truename;
            }
        }
        // Last fallback when both names are empty: moble is returned, masked only when it looks
        // like a phone number, and otherwise as stored, even if empty.
        if (xiangmi && RegexUtils.isPhoneNumber(moble)) {
            return moble.substring(0, 3) + "*****" + moble.substring(moble.length() - 3, moble.length());
        } else {
            return moble;
        }
    }

    /** 显示的真实头像*/
    public String getRealHeadIcon() {
        // Unlike the nickname and sign helpers, this one also requires a non-empty fame logo.
        // Without one it falls back to the account's own userlogo.
        if (checkIsKol() && getProjModel() != null && getProjModel().getFame() != null &&
                !TextUtils.isEmpty(getProjModel().getFame().getUser_logo())) {
            return getProjModel().getFame().getUser_logo();
        } else {
            return getUserlogo();
        }
    }

    /** 显示的真实nickName*/
    public String getRealNickName() {
        if (checkIsKol() && getProjModel() != null && getProjModel().getFame() != null) {
            // Returns the fame record's nickname even when it is empty or null; there is no
            // fallback to username here.
            return getProjModel().getFame().getNick_name();
        } else {
            return getUsername();
        }
    }

    /** 显示的真实content*/
    public String getRealSign() {
        if (checkIsKol() && getProjModel() != null && getProjModel().getFame() != null) {
            // Returns the fame record's content even when it is empty or null; there is no
            // fallback to the account's own content.
            return getProjModel().getFame().getContent();
        } else {
            return getContent();
        }
    }

    public void updateRealHeadIcon(String realHeadIcon) {
        // For a KOL without projModel or a fame record nothing is stored, and the own userlogo is
        // left untouched too.
        if (checkIsKol()) {
            if (getProjModel() != null && getProjModel().getFame() != null) {
                getProjModel().getFame().setUser_logo(realHeadIcon);
            }
        } else {
            setUserlogo(realHeadIcon);
        }
    }

    public void updateRealNickName(String realNickName) {
        // Same rule as the icon update: a KOL without a fame record loses the new nickname, and
        // username stays unchanged.
        if (checkIsKol()) {
            if (getProjModel() != null && getProjModel().getFame() != null) {
                getProjModel().getFame().setNick_name(realNickName);
            }
        } else {
            setUsername(realNickName);
        }
    }

    public void updateRealContent(String realContent) {
        // Same rule again: a KOL without a fame record loses the new content, and the own content
        // stays unchanged.
        if (checkIsKol()) {
            if (getProjModel() != null && getProjModel().getFame() != null) {
                getProjModel().getFame().setContent(realContent);
            }
        } else {
            setContent(realContent);
        }
    }
}
