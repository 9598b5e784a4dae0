package com.brametra.magic_star.model;

/**
 * A coin market tab: nick_name keys the list, en_name is shown.
 */
public class CoinMarket {
    private String nick_name;
    private String en_name;

    public CoinMarket() {
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }
}
