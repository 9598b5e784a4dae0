/*
 * Describes one payment option by logo, name and type strings and implements Parcelable so it can
 * be put into Android Bundles and Intents. A Parcel is read back by position, so writeToParcel and
 * the Parcel constructor must handle the three strings in the same order: logo, name, type.
 * CREATOR is the static field Android looks up to rebuild instances and arrays.
 */
package com.brametra.magic_star.twophase.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付类型
 */

public class Payment implements Parcelable {

    private String payment_logo;
    private String payment_name;
    private String payment_type;

    public String getPayment_logo() {
        return payment_logo;
    }

    public void setPayment_logo(String payment_logo) {
        this.payment_logo = payment_logo;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Payment(Parcel); swapping two lines would
        // put one field's value into another.
        dest.writeString(this.payment_logo);
        dest.writeString(this.payment_name);
        dest.writeString(this.payment_type);
    }

    public Payment() {
    }

    protected Payment(Parcel in) {
        this.payment_logo = in.readString();
        this.payment_name = in.readString();
        this.payment_type = in.readString();
    }

    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel source) {
            return new Payment(source);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
