/*
 * Carries five string fields for a platform entry and makes them Parcelable. writeToParcel and the
 * protected constructor move the fields in one fixed order, and CREATOR connects the constructor
 * to Android's unparceling.
 */
package com.brametra.magic_star.twophase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All five fields are parceled.
 */
public class PlatFromListModel implements Parcelable {
    /**
     * logo and platfrom_logo are separate fields, each with its own accessors and its own place in
     * the parcel.
     */
    private String logo;
    private String url;
    private String platfrom_name;

    private String platfrom_logo;
    private String platfrom_value;

    public String getPlatfrom_logo() {
        return platfrom_logo;
    }

    public void setPlatfrom_logo(String platfrom_logo) {
        this.platfrom_logo = platfrom_logo;
    }

    public String getPlatfrom_value() {
        return platfrom_value;
    }

    public void setPlatfrom_value(String platfrom_value) {
        this.platfrom_value = platfrom_value;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlatfrom_name() {
        return platfrom_name;
    }

    public void setPlatfrom_name(String platfrom_name) {
        this.platfrom_name = platfrom_name;
    }

    /*
     * 添加实现序列化接口实现Parcelable的方法实现
     * 序列化原理:将类中的数据转换成2进制数据流去传递
     * */
    public static final Creator<PlatFromListModel> CREATOR = new Creator<PlatFromListModel>() {
        @Override
        public PlatFromListModel createFromParcel(Parcel parcel) {
            // Delegates to the protected constructor, which reads the strings back in write order.
            return new PlatFromListModel(parcel);
        }

        @Override
        public PlatFromListModel[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcelable array
            // creation expects.
            return new PlatFromListModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel writeString accepts null, and readString gives null back, so unset fields survive
        // the round trip as null.
        parcel.writeString(this.logo);
        parcel.writeString(this.url);
        parcel.writeString(this.platfrom_name);
        parcel.writeString(this.platfrom_logo);
        parcel.writeString(this.platfrom_value);
    }

    /**
     * Needed because declaring the parcel constructor removes Java's implicit no-argument one; it
     * leaves every field null.
     */
    public PlatFromListModel() {
    }

    /**
     * Reads the five strings in write order; adding a field means adding it at the same place in
     * writeToParcel.
     */
    protected PlatFromListModel(Parcel parcel) {//注意创建对象的顺序
        this.logo = parcel.readString();
        this.url = parcel.readString();
        this.platfrom_name = parcel.readString();
        this.platfrom_logo = parcel.readString();
        this.platfrom_value = parcel.readString();
    }
}
