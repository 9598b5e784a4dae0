/*
 * Holds a star id, an image string and a tag title, and implements Parcelable so the entry can be
 * passed between Android components. writeToParcel and the protected Parcel constructor must
 * handle the fields in the same order, and CREATOR rebuilds objects through that constructor.
 */
package com.brametra.magic_star.twophase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TodayModel implements Parcelable {
    private int fame_id;
    private String image;
    private String tag_title;

    public int getFame_id() {
        return fame_id;
    }

    public void setFame_id(int fame_id) {
        this.fame_id = fame_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTag_title() {
        return tag_title;
    }

    public void setTag_title(String tag_title) {
        this.tag_title = tag_title;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fame_id);
        dest.writeString(this.image);
        dest.writeString(this.tag_title);
    }

    public TodayModel() {
    }

    protected TodayModel(Parcel in) {
        this.fame_id = in.readInt();
        this.image = in.readString();
        this.tag_title = in.readString();
    }

    public static final Creator<TodayModel> CREATOR = new Creator<TodayModel>() {
        @Override
        public TodayModel createFromParcel(Parcel source) {
            return new TodayModel(source);
        }

        @Override
        public TodayModel[] newArray(int size) {
            return new TodayModel[size];
        }
    };

    @Override
    public String toString() {
        return "{" +
                "fame_id=" + fame_id +
                ", image='" + image + '\'' +
                ", tag_title='" + tag_title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }
}
