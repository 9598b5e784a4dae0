/*
 * Carries one asset's balance figures as a bean and lets them pass between Android components as a
 * Parcelable. The figures are an id, three names, several money amounts (some with a _cny
 * variant), available and frozen counts, a market price and two further strings. writeToParcel
 * flattens every field in a fixed sequence, and the protected Capital(Parcel) constructor reads
 * them back in that sequence. CREATOR calls that constructor when the framework rebuilds an
 * object. The public no-argument constructor plus the setters is the other way to build one, and
 * no getter derives a value.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Capital implements Parcelable {
    private int id;

    private String name;

    private String cnName;

    private String engName;

    /**
     * The amounts are doubles, so sums and comparisons carry binary rounding; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double totalMoney;

    private double userableMoney;

    private double userableMoney_cny;

    private double availableMoney;

    private double freezeMoney;

    private double freezeMoney_cny;

    private String headUrl;

    private String addrCoin;

    private double availableNum;

    private double marketPrice;

    private double freezeNum;

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getUserableMoney() {
        return userableMoney;
    }

    public void setUserableMoney(double userableMoney) {
        this.userableMoney = userableMoney;
    }

    public double getUserableMoney_cny() {
        return userableMoney_cny;
    }

    public void setUserableMoney_cny(double userableMoney_cny) {
        this.userableMoney_cny = userableMoney_cny;
    }

    public double getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(double freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public double getFreezeMoney_cny() {
        return freezeMoney_cny;
    }

    public void setFreezeMoney_cny(double freezeMoney_cny) {
        this.freezeMoney_cny = freezeMoney_cny;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getAddrCoin() {
        return addrCoin;
    }

    public void setAddrCoin(String addrCoin) {
        this.addrCoin = addrCoin;
    }

    public double getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(double availableMoney) {
        this.availableMoney = availableMoney;
    }

    public double getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(double availableNum) {
        this.availableNum = availableNum;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getFreezeNum() {
        return freezeNum;
    }

    public void setFreezeNum(double freezeNum) {
        this.freezeNum = freezeNum;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one. Fields
     * stay at 0, 0.0 or null until they are set.
     */
    public Capital() {
    }

    /**
     * Zero tells the framework that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so the output is the same whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int id comes first, then the three names, then six doubles, then two strings, then
        // three doubles. Any
        // new field needs a write and a read at the same position in both methods.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cnName);
        dest.writeString(this.engName);
        dest.writeDouble(this.totalMoney);
        dest.writeDouble(this.userableMoney);
        dest.writeDouble(this.userableMoney_cny);
        dest.writeDouble(this.availableMoney);
        dest.writeDouble(this.freezeMoney);
        dest.writeDouble(this.freezeMoney_cny);
        dest.writeString(this.headUrl);
        dest.writeString(this.addrCoin);
        dest.writeDouble(this.availableNum);
        dest.writeDouble(this.marketPrice);
        dest.writeDouble(this.freezeNum);
    }

    /**
     * Reads in writeToParcel's exact sequence with no markers between values, so a missed or extra
     * read shifts every later field. A string written as null reads back as null.
     */
    protected Capital(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.cnName = in.readString();
        this.engName = in.readString();
        this.totalMoney = in.readDouble();
        this.userableMoney = in.readDouble();
        this.userableMoney_cny = in.readDouble();
        this.availableMoney = in.readDouble();
        this.freezeMoney = in.readDouble();
        this.freezeMoney_cny = in.readDouble();
        this.headUrl = in.readString();
        this.addrCoin = in.readString();
        this.availableNum = in.readDouble();
        this.marketPrice = in.readDouble();
        this.freezeNum = in.readDouble();
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparceling, so
     * renaming it breaks reading Capital from a Parcel or Bundle.
     */
    public static final Parcelable.Creator<Capital> CREATOR = new Parcelable.Creator<Capital>() {
        @Override
        public Capital createFromParcel(Parcel source) {
            return new Capital(source);
        }

        @Override
        public Capital[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the framework
            // to fill.
            return new Capital[size];
        }
    };
}
