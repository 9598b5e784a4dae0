/*
 * Holds one charge order's details, seven strings and a double amount, and passes them between
 * components as a Parcelable. writeToParcel writes the seven strings in declaration order and then
 * money. The protected Parcel constructor reads the same sequence, and CREATOR calls it.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 证金充币订单
 */

public class HcnyChargeOrder implements Parcelable
{
    private String img;
    private String address;
    private String tradeno;
    private String kaihuname;
    private String kaihuaddress;
    private String oid;
    private String type;
    private double money;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getKaihuname() {
        return kaihuname;
    }

    public void setKaihuname(String kaihuname) {
        this.kaihuname = kaihuname;
    }

    public String getKaihuaddress() {
        return kaihuaddress;
    }

    public void setKaihuaddress(String kaihuaddress) {
        this.kaihuaddress = kaihuaddress;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Empty constructor for filling through setters, needed because the Parcel constructor removes
     * the implicit default. money starts at 0.0 and the strings at null.
     */
    public HcnyChargeOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * money must stay last, both here and in the constructor. Reading it at any other position
     * would misinterpret string data and corrupt the fields after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.address);
        dest.writeString(this.tradeno);
        dest.writeString(this.kaihuname);
        dest.writeString(this.kaihuaddress);
        dest.writeString(this.oid);
        dest.writeString(this.type);
        dest.writeDouble(this.money);
    }

    /**
     * Reads the seven strings and then money, matching writeToParcel position by position; a
     * string written out as null comes back null.
     */
    protected HcnyChargeOrder(Parcel in) {
        this.img = in.readString();
        this.address = in.readString();
        this.tradeno = in.readString();
        this.kaihuname = in.readString();
        this.kaihuaddress = in.readString();
        this.oid = in.readString();
        this.type = in.readString();
        this.money = in.readDouble();
    }

    /**
     * Android finds this field through its exact name, CREATOR; newArray gives a null-filled array
     * of the requested size.
     */
    public static final Creator<HcnyChargeOrder> CREATOR = new Creator<HcnyChargeOrder>() {
        @Override
        public HcnyChargeOrder createFromParcel(Parcel source) {
            return new HcnyChargeOrder(source);
        }

        @Override
        public HcnyChargeOrder[] newArray(int size) {
            return new HcnyChargeOrder[size];
        }
    };
}
