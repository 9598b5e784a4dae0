/*
 * Carries the values entered in the first project step: display nickname, token name, logo,
 * initial price, presale amount, release rate and the launch, presale and buyback day fields. Each
 * field has a plain getter and setter with no checks and nothing derived, so a field that was
 * never set stays null.
 */
package com.brametra.magic_star.model.auth;

import com.brametra.magic_star.model.TokenLogo;

/**
 * 项目第一步的内容
 */
public class ProjOneModel {
    // 项目显示的昵称
    private String nick;
    // 项目名称
    private String tokenName;
    // 项目的logo标志
    private TokenLogo tokenLogo;
    // 币发行的初始价格
    private String initPrice;
    // 预售数量
    private String preSelNum;
    // 投放比例
    private String tofangRate;
    // 上线日的日期
    private String onLineRg;
    // 预售日的日期
    private String preRg;
    // 回售日的日期
    private String huishouRg;


    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public TokenLogo getTokenLogo() {
        return tokenLogo;
    }

    public void setTokenLogo(TokenLogo tokenLogo) {
        this.tokenLogo = tokenLogo;
    }

    public String getInitPrice() {
        return initPrice;
    }

    /**
     * The price is kept as text exactly as given, so a value such as "abc" is stored unchanged;
     * parsing it into a number and handling null are left to the caller.
     */
    public void setInitPrice(String initPrice) {
        this.initPrice = initPrice;
    }

    public String getPreSelNum() {
        return preSelNum;
    }

    public void setPreSelNum(String preSelNum) {
        this.preSelNum = preSelNum;
    }

    public String getTofangRate() {
        return tofangRate;
    }

    public void setTofangRate(String tofangRate) {
        this.tofangRate = tofangRate;
    }

    public String getOnLineRg() {
        return onLineRg;
    }

    /**
     * The three date fields keep whatever text the caller passes, with no format check.
     */
    public void setOnLineRg(String onLineRg) {
        this.onLineRg = onLineRg;
    }

    public String getPreRg() {
        return preRg;
    }

    public void setPreRg(String preRg) {
        this.preRg = preRg;
    }

    public String getHuishouRg() {
        return huishouRg;
    }

    public void setHuishouRg(String huishouRg) {
        this.huishouRg = huishouRg;
    }
}
