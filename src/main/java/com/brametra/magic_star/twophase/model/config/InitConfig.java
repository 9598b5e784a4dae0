/*
 * Plain data holder for a configuration snapshot: five boolean permission flags, an integer kline
 * setting, an update time, lists of Artical and Payment entries and a uuid string. Each field is
 * read and written only through its paired getter and setter, and nothing here checks or derives
 * values, so any field not set keeps its Java default (false, 0, or null for the lists and uuid).
 */
package com.brametra.magic_star.twophase.model.config;

import java.util.List;

/**
 * 配置信息
 */

public class InitConfig {

    /**
     * The five can_ flags all read false until their setters are called, so an unfilled config
     * reports every flag as off.
     */
    private boolean can_register;
    private boolean can_login;
    private boolean can_recharge;
    private boolean can_withdraw;
    private boolean can_trade;
    /**
     * Kept as an int rather than a boolean; nothing in this class limits its range, and it starts
     * at 0.
     */
    private int show_kline;
    private long updatetime;
    /**
     * The setters store the caller's list itself, so later changes to that list show through the
     * getters.
     */
    private List<Artical> articles;
    private List<Payment> payments;
    private String uuid;

    public boolean isCan_register() {
        return can_register;
    }

    public void setCan_register(boolean can_register) {
        this.can_register = can_register;
    }

    public boolean isCan_login() {
        return can_login;
    }

    public void setCan_login(boolean can_login) {
        this.can_login = can_login;
    }

    public boolean isCan_recharge() {
        return can_recharge;
    }

    public void setCan_recharge(boolean can_recharge) {
        this.can_recharge = can_recharge;
    }

    public boolean isCan_withdraw() {
        return can_withdraw;
    }

    public void setCan_withdraw(boolean can_withdraw) {
        this.can_withdraw = can_withdraw;
    }

    public boolean isCan_trade() {
        return can_trade;
    }

    public void setCan_trade(boolean can_trade) {
        this.can_trade = can_trade;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public List<Artical> getArticles() {
        return articles;
    }

    public void setArticles(List<Artical> articles) {
        this.articles = articles;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getShow_kline() {
        return show_kline;
    }

    public void setShow_kline(int show_kline) {
        this.show_kline = show_kline;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; the lists print through their own toString, and
        // only uuid is wrapped in quotes, so a null uuid prints as 'null'.
        return "{" +
                "can_register=" + can_register +
                ", can_login=" + can_login +
                ", can_recharge=" + can_recharge +
                ", can_withdraw=" + can_withdraw +
                ", can_trade=" + can_trade +
                ", show_kline=" + show_kline +
                ", updatetime=" + updatetime +
                ", articles=" + articles +
                ", payments=" + payments +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
