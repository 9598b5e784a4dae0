/*
 * Holds one coin's financial record: an int id, a logo, three cname strings and ten further
 * values, all kept as strings and passed unchanged between getters, setters and a Parcel.
 * writeToParcel writes the id and then the fourteen strings in declaration order. The protected
 * Parcel constructor reads them back in that order, and CREATOR hands framework requests to that
 * constructor.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 财务明细
 */

public class FianceModel implements Parcelable
{
    private int coin_id;
    private String logo;
    private String cname;
    private String cname_en;
    private String cname_short;

    /**
     * These ten values are strings rather than numbers, so no rounding or parsing happens here. A
     * field that is never set stays null, and writeString and readString carry null through
     * unchanged.
     */
    private String coin;
    private String total;
    private String issued;
    private String releaseing;
    private String offerings;
    private String repurchase;
    private String destroy;
    private String hcny;
    private String hcnyd;
    private String hcny_proc;

    public int getCoin_id() {
        return coin_id;
    }

    public void setCoin_id(int coin_id) {
        this.coin_id = coin_id;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getReleaseing() {
        return releaseing;
    }

    public void setReleaseing(String releaseing) {
        this.releaseing = releaseing;
    }

    public String getOfferings() {
        return offerings;
    }

    public void setOfferings(String offerings) {
        this.offerings = offerings;
    }

    public String getRepurchase() {
        return repurchase;
    }

    public void setRepurchase(String repurchase) {
        this.repurchase = repurchase;
    }

    public String getDestroy() {
        return destroy;
    }

    public void setDestroy(String destroy) {
        this.destroy = destroy;
    }

    public String getHcny() {
        return hcny;
    }

    public void setHcny(String hcny) {
        this.hcny = hcny;
    }

    public String getHcnyd() {
        return hcnyd;
    }

    public void setHcnyd(String hcnyd) {
        this.hcnyd = hcnyd;
    }

    public String getHcny_proc() {
        return hcny_proc;
    }

    public void setHcny_proc(String hcny_proc) {
        this.hcny_proc = hcny_proc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCname_en() {
        return cname_en;
    }

    public void setCname_en(String cname_en) {
        this.cname_en = cname_en;
    }

    public String getCname_short() {
        return cname_short;
    }

    public void setCname_short(String cname_short) {
        this.cname_short = cname_short;
    }

    /**
     * Lets callers build an empty record and fill it with setters; it is required because the
     * Parcel constructor suppresses the implicit default.
     */
    public FianceModel() {
    }

    /**
     * Zero means the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the first value is an int. Because the other fourteen are all strings, swapping two
     * writes here would not fail on read but would silently swap those fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.coin_id);
        dest.writeString(this.logo);
        dest.writeString(this.cname);
        dest.writeString(this.cname_en);
        dest.writeString(this.cname_short);
        dest.writeString(this.coin);
        dest.writeString(this.total);
        dest.writeString(this.issued);
        dest.writeString(this.releaseing);
        dest.writeString(this.offerings);
        dest.writeString(this.repurchase);
        dest.writeString(this.destroy);
        dest.writeString(this.hcny);
        dest.writeString(this.hcnyd);
        dest.writeString(this.hcny_proc);
    }

    /**
     * Must mirror writeToParcel one to one, so adding a field means a write there and a read here
     * at the same position.
     */
    protected FianceModel(Parcel in) {
        this.coin_id = in.readInt();
        this.logo = in.readString();
        this.cname = in.readString();
        this.cname_en = in.readString();
        this.cname_short = in.readString();
        this.coin = in.readString();
        this.total = in.readString();
        this.issued = in.readString();
        this.releaseing = in.readString();
        this.offerings = in.readString();
        this.repurchase = in.readString();
        this.destroy = in.readString();
        this.hcny = in.readString();
        this.hcnyd = in.readString();
        this.hcny_proc = in.readString();
    }

    /**
     * Android reads this public static final CREATOR field by name to unparcel FianceModel, both
     * for single objects and for arrays via newArray.
     */
    public static final Creator<FianceModel> CREATOR = new Creator<FianceModel>() {
        @Override
        public FianceModel createFromParcel(Parcel source) {
            return new FianceModel(source);
        }

        @Override
        public FianceModel[] newArray(int size) {
            return new FianceModel[size];
        }
    };
}
