/*
 * Holds a user id and two double balances, hcny and hcnyd, as a Parcelable. writeToParcel writes
 * the int and then both doubles, and the protected constructor reads them back in that order.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 证金/证金券
 */

public class HcnyModel implements Parcelable
{
    private int userid;
    private double hcny;
    private double hcnyd;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public double getHcny() {
        return hcny;
    }

    public void setHcny(double hcny) {
        this.hcny = hcny;
    }

    public double getHcnyd() {
        return hcnyd;
    }

    public void setHcnyd(double hcnyd) {
        this.hcnyd = hcnyd;
    }

    public HcnyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is userid, hcny, hcnyd. Swapping the two doubles on either side would not fail but
     * would silently exchange the balances.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userid);
        dest.writeDouble(this.hcny);
        dest.writeDouble(this.hcnyd);
    }

    protected HcnyModel(Parcel in) {
        this.userid = in.readInt();
        this.hcny = in.readDouble();
        this.hcnyd = in.readDouble();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild HcnyModel from a Parcel.
     */
    public static final Creator<HcnyModel> CREATOR = new Creator<HcnyModel>() {
        @Override
        public HcnyModel createFromParcel(Parcel source) {
            return new HcnyModel(source);
        }

        @Override
        public HcnyModel[] newArray(int size) {
            return new HcnyModel[size];
        }
    };
}
