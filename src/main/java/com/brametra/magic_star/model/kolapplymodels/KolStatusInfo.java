/*
 * Holds display values for a Kol application, with the status already turned into a text label,
 * and moves between components as a Parcelable. KolApplyInfo.getKolStatusInfo builds and fills it.
 * Every field is a String except create_time.
 */
package com.brametra.magic_star.model.kolapplymodels;

import android.os.Parcel;
import android.os.Parcelable;

public class KolStatusInfo implements Parcelable {
    /**
     * KolApplyInfo fills this from its invite_name, so it holds a name rather than an id.
     */
    private String invite;
    private String name;
    private String mobile;
    /**
     * getKolStatusInfo never sets this field, so objects built there keep platfrom as null unless
     * a caller sets it later.
     */
    private String platfrom;
    private String platfrom_logo;
    private String backup;
    /**
     * This is a text label, not a number. Tests on it must compare against the strings that
     * KolApplyInfo.getKolStatusInfo assigns.
     */
    private String status;
    private long create_time;

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPlatfrom() {
        return platfrom;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getPlatfrom_logo() {
        return platfrom_logo;
    }

    public void setPlatfrom_logo(String platfrom_logo) {
        this.platfrom_logo = platfrom_logo;
    }

    @Override
    public String toString() {
        // Prints seven of the eight fields; platfrom_logo is not part of this text, though it is
        // parcelled.
        return "{" +
                "invite='" + invite + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", platfrom='" + platfrom + '\'' +
                ", backup='" + backup + '\'' +
                ", status='" + status + '\'' +
                ", create_time=" + create_time +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven strings in declaration order, then the long. The Parcel constructor must
        // read them in exactly this order, since a swap would silently exchange field values.
        dest.writeString(this.invite);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.platfrom);
        dest.writeString(this.platfrom_logo);
        dest.writeString(this.backup);
        dest.writeString(this.status);
        dest.writeLong(this.create_time);
    }

    public KolStatusInfo() {
    }

    /**
     * Mirrors writeToParcel one read per write. A null string written there reads back as null.
     */
    protected KolStatusInfo(Parcel in) {
        this.invite = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.platfrom = in.readString();
        this.platfrom_logo = in.readString();
        this.backup = in.readString();
        this.status = in.readString();
        this.create_time = in.readLong();
    }

    /**
     * Lets the platform rebuild instances by the required field name CREATOR. newArray only
     * allocates an array, which starts filled with nulls.
     */
    public static final Parcelable.Creator<KolStatusInfo> CREATOR = new Parcelable.Creator<KolStatusInfo>() {
        @Override
        public KolStatusInfo createFromParcel(Parcel source) {
            return new KolStatusInfo(source);
        }

        @Override
        public KolStatusInfo[] newArray(int size) {
            return new KolStatusInfo[size];
        }
    };
}
