/*
 * Describes one pay or pick-up channel: the server's id, type, name, bank and logo, plus a local
 * drawable id kept alongside them for drawing the row.
 */
package com.brametra.magic_star.model;

/**
 * A pay or pick-up channel. type 10 is Alipay, 20 WeChat; iconRes is the local icon drawable.
 */
public class HcnyCharge {
    /**
     * Id of the channel, separate from type, which picks Alipay or WeChat.
     */
    private int id;
    private int type;
    private String name;
    private String bank;
    private String logo;
    /**
     * An Android drawable resource id; left unset it reads 0, which Android treats as no resource.
     */
    private int iconRes;

    public HcnyCharge() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
