/*
 * Bundles two existence flags with a KolUserInfo and a KolApplyInfo, and passes all four between
 * components as one Parcelable that nests the two objects.
 */
package com.brametra.magic_star.model.kolapplymodels;

import android.os.Parcel;
import android.os.Parcelable;

public class KolLoginData implements Parcelable {
    private boolean user_exists;
    private boolean kol_exists;
    private KolUserInfo user;
    private KolApplyInfo kol;

    public boolean isUser_exists() {
        return user_exists;
    }

    public void setUser_exists(boolean user_exists) {
        this.user_exists = user_exists;
    }

    public boolean isKol_exists() {
        return kol_exists;
    }

    public void setKol_exists(boolean kol_exists) {
        this.kol_exists = kol_exists;
    }

    public KolUserInfo getUser() {
        return user;
    }

    public void setUser(KolUserInfo user) {
        this.user = user;
    }

    public KolApplyInfo getKol() {
        return kol;
    }

    public void setKol(KolApplyInfo kol) {
        this.kol = kol;
    }

    @Override
    public String toString() {
        // KolUserInfo defines no toString, so the user part prints in Object's default
        // class-name-and-hash form, while kol prints KolApplyInfo's field list. A missing object
        // prints as null.
        return "{" +
                "user_exists=" + user_exists +
                ", kol_exists=" + kol_exists +
                ", user=" + user +
                ", kol=" + kol +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as a single byte, 1 or 0, and the constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.user_exists ? (byte) 1 : (byte) 0);
        dest.writeByte(this.kol_exists ? (byte) 1 : (byte) 0);
        // writeParcelable stores the class name ahead of the object, so a null user or kol is
        // written as null and comes back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.kol, flags);
    }

    public KolLoginData() {
    }

    protected KolLoginData(Parcel in) {
        this.user_exists = in.readByte() != 0;
        this.kol_exists = in.readByte() != 0;
        // Each nested object is read with its own class's loader so the stored class name can be
        // resolved. The reads follow the write order: the two flags first, then user, then kol.
        this.user = in.readParcelable(KolUserInfo.class.getClassLoader());
        this.kol = in.readParcelable(KolApplyInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<KolLoginData> CREATOR = new Parcelable.Creator<KolLoginData>() {
        @Override
        public KolLoginData createFromParcel(Parcel source) {
            return new KolLoginData(source);
        }

        @Override
        public KolLoginData[] newArray(int size) {
            return new KolLoginData[size];
        }
    };
}
