/*
 * Carries one market entry's quote data and passes it between components as a Parcelable. The data
 * covers names, a change value with an increase flag, several prices, volume, image, type, addr
 * and two status codes. getDealCoin and getCirculCoin derive the two sides of the pair by
 * splitting the market string on an underscore. writeToParcel and the protected Parcel constructor
 * must stay in step, and CREATOR links the framework to that constructor.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Coin implements Parcelable {
    private int id;

    private String coinName;

    private String coinNickName;

    private double change;

    private boolean increase;

    private int menuid;

    private String market;

    private double price;

    private double priceCny;

    private double volume;

    private double priceUsd;

    private String img;

    private String coinType;

    private String addr;

    private int chargeStatus;//充币状态

    private int rolloutStatus;//提币状态

    /**
     * Default constructor for building through setters, needed because the Parcel constructor
     * removes the implicit one. Numbers start at zero, increase at false and strings at null.
     */
    public Coin() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getCoinNickName() {
        return coinNickName;
    }

    public void setCoinNickName(String coinNickName) {
        this.coinNickName = coinNickName;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public boolean isIncrease() {
        return increase;
    }

    public void setIncrease(boolean increase) {
        this.increase = increase;
    }

    public int getMenuid() {
        return menuid;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public String getMarket() {
        return market;
    }

    /**
     * Returns the second part of market split on "_": "aaa_bbb" gives "bbb" and "a_b_c" gives "b".
     * A null, empty or underscore-free market gives "", and so does "aaa_", because split drops
     * trailing empty parts.
     */
    public String getCirculCoin() {
        if (!TextUtils.isEmpty(market)) {
            String[] temp = market.split("_");
            if (temp.length > 1)
                return temp[1];
        }
        return "";
    }

    /**
     * Returns the first part of the same split, but only when a second part exists: "aaa_bbb"
     * gives "aaa", "aaa" gives "" rather than itself, and "_bbb" gives the empty first part.
     */
    public String getDealCoin() {
        if (!TextUtils.isEmpty(market)) {
            String[] temp = market.split("_");
            if (temp.length > 1)
                return temp[0];
        }
        return "";
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceCny() {
        return priceCny;
    }

    public void setPriceCny(double priceCny) {
        this.priceCny = priceCny;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getRolloutStatus() {
        return rolloutStatus;
    }

    public void setRolloutStatus(int rolloutStatus) {
        this.rolloutStatus = rolloutStatus;
    }

    public double getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(double priceUsd) {
        this.priceUsd = priceUsd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel order differs from the field declaration order, since priceUsd is written before
     * volume. A new field must follow this method's sequence and be mirrored in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.coinName);
        dest.writeString(this.coinNickName);
        dest.writeDouble(this.change);
        // The boolean goes out as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.increase ? (byte) 1 : (byte) 0);
        dest.writeInt(this.menuid);
        dest.writeString(this.market);
        dest.writeDouble(this.price);
        dest.writeDouble(this.priceCny);
        dest.writeDouble(this.priceUsd);
        dest.writeDouble(this.volume);
        dest.writeString(this.img);
        dest.writeString(this.coinType);
        dest.writeString(this.addr);
        dest.writeInt(this.chargeStatus);
        dest.writeInt(this.rolloutStatus);
    }

    /**
     * Each read matches a write above by position and type. Because there are no markers, one
     * missing read shifts every following value.
     */
    protected Coin(Parcel in) {
        this.id = in.readInt();
        this.coinName = in.readString();
        this.coinNickName = in.readString();
        this.change = in.readDouble();
        this.increase = in.readByte() != 0;
        this.menuid = in.readInt();
        this.market = in.readString();
        this.price = in.readDouble();
        this.priceCny = in.readDouble();
        this.priceUsd = in.readDouble();
        this.volume = in.readDouble();
        this.img = in.readString();
        this.coinType = in.readString();
        this.addr = in.readString();
        this.chargeStatus = in.readInt();
        this.rolloutStatus = in.readInt();
    }

    /**
     * Must stay public static final and named CREATOR, since Android locates it by that name to
     * rebuild Coin objects from a Parcel.
     */
    public static final Creator<Coin> CREATOR = new Creator<Coin>() {
        @Override
        public Coin createFromParcel(Parcel source) {
            return new Coin(source);
        }

        @Override
        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    };
}
