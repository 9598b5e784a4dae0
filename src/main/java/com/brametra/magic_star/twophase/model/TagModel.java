/*
 * Holds a tag's name, mark and banner image string, and implements Parcelable so a tag can be
 * passed between Android components. writeToParcel and the protected Parcel constructor must
 * handle the three strings in the same order, and CREATOR rebuilds objects through that
 * constructor.
 */
package com.brametra.magic_star.twophase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TagModel implements Parcelable {
    private String tag_name; //标签名字
    private String mark;  //标签标记
    private String banner; //标签图片

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public TagModel() {
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: name, mark, banner; any null string is written
        // and read back as null.
        dest.writeString(this.tag_name);
        dest.writeString(this.mark);
        dest.writeString(this.banner);
    }

    protected TagModel(Parcel in) {
        this.tag_name = in.readString();
        this.mark = in.readString();
        this.banner = in.readString();
    }

    public static final Creator<TagModel> CREATOR = new Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel source) {
            return new TagModel(source);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }
}
