/*
 * Carries a Kol application record: ids, name, contact and note text, an int status and two long
 * timestamps. getKolStatusInfo turns it into a KolStatusInfo for display, mapping the status
 * number to a text label. The class also travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same fields in the same order with matching
 * types, and CREATOR joins the two so the platform can rebuild instances.
 */
package com.brametra.magic_star.model.kolapplymodels;

import android.os.Parcel;
import android.os.Parcelable;

public class KolApplyInfo implements Parcelable {
    private int id;
    private String apply_no;
    private int user_id;
    private int invite_id;
    private int platfrom_id;
    private String name;
    private String mobile;
    private String backup;
    /**
     * Only 0, 1 and 2 have their own label in getKolStatusInfo. Any other value, including a
     * negative one, falls to the catch-all label.
     */
    private int status;
    private long create_time;
    private long update_time;
    private String platfrom_logo;
    private String platfrom_name;
    private String invite_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApply_no() {
        return apply_no;
    }

    public void setApply_no(String apply_no) {
        this.apply_no = apply_no;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(int invite_id) {
        this.invite_id = invite_id;
    }

    public int getPlatfrom_id() {
        return platfrom_id;
    }

    public void setPlatfrom_id(int platfrom_id) {
        this.platfrom_id = platfrom_id;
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

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getPlatfrom_logo() {
        return platfrom_logo;
    }

    public void setPlatfrom_logo(String platfrom_logo) {
        this.platfrom_logo = platfrom_logo;
    }

    public String getPlatfrom_name() {
        return platfrom_name;
    }

    public void setPlatfrom_name(String platfrom_name) {
        this.platfrom_name = platfrom_name;
    }

    public String getInvite_name() {
        return invite_name;
    }

    public void setInvite_name(String invite_name) {
        this.invite_name = invite_name;
    }

    /**
     * Builds a fresh KolStatusInfo on each call and passes along the field references. The ids,
     * platfrom_name and update_time are not carried over, so the result's platfrom field stays
     * null.
     */
    public KolStatusInfo getKolStatusInfo(){
        KolStatusInfo kolStatusInfo = new KolStatusInfo();
        kolStatusInfo.setBackup(backup);
        kolStatusInfo.setCreate_time(create_time);
        kolStatusInfo.setInvite(invite_name);
        kolStatusInfo.setMobile(mobile);
        kolStatusInfo.setName(name);
        kolStatusInfo.setPlatfrom_logo(platfrom_logo);
        // For example, status 1 takes the second branch and status 5 drops through to the final
        // else. The chain tests exact equality only.
        if (status == 0){
            kolStatusInfo.setStatus("待审核");
        }else if (status == 1){
            kolStatusInfo.setStatus("审核通过");
        }else if (status == 2){
            kolStatusInfo.setStatus("审核不通过");
        }else {
            kolStatusInfo.setStatus("未知");
        }
        return kolStatusInfo;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order. A string that was never set prints as
        // the text null between quotes.
        return "{" +
                "id=" + id +
                ", apply_no='" + apply_no + '\'' +
                ", user_id=" + user_id +
                ", invite_id=" + invite_id +
                ", platfrom_id=" + platfrom_id +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", backup='" + backup + '\'' +
                ", status=" + status +
                ", create_time=" + create_time +
                ", update_time=" + update_time +
                ", platfrom_logo='" + platfrom_logo + '\'' +
                ", platfrom_name='" + platfrom_name + '\'' +
                ", invite_name='" + invite_name + '\'' +
                '}';
    }

    /**
     * Zero reports that the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field for field.
        // Parcel data keeps no names, only position, so adding, removing or moving one write
        // without the same change there shifts every later read onto the wrong value.
        dest.writeInt(this.id);
        dest.writeString(this.apply_no);
        dest.writeInt(this.user_id);
        dest.writeInt(this.invite_id);
        dest.writeInt(this.platfrom_id);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.backup);
        dest.writeInt(this.status);
        dest.writeLong(this.create_time);
        dest.writeLong(this.update_time);
        dest.writeString(this.platfrom_logo);
        dest.writeString(this.platfrom_name);
        dest.writeString(this.invite_name);
    }

    /**
     * The no-argument form leaves ints and longs at zero and strings null, so status reads as 0
     * and maps to the first label until it is set.
     */
    public KolApplyInfo() {
    }

    /**
     * Reads each value with the same type and in the same order as writeToParcel wrote it.
     */
    protected KolApplyInfo(Parcel in) {
        this.id = in.readInt();
        this.apply_no = in.readString();
        this.user_id = in.readInt();
        this.invite_id = in.readInt();
        this.platfrom_id = in.readInt();
        this.name = in.readString();
        this.mobile = in.readString();
        this.backup = in.readString();
        this.status = in.readInt();
        this.create_time = in.readLong();
        this.update_time = in.readLong();
        this.platfrom_logo = in.readString();
        this.platfrom_name = in.readString();
        this.invite_name = in.readString();
    }

    /**
     * The platform looks up this field by the name CREATOR to rebuild single objects and arrays.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<KolApplyInfo> CREATOR = new Parcelable.Creator<KolApplyInfo>() {
        @Override
        public KolApplyInfo createFromParcel(Parcel source) {
            return new KolApplyInfo(source);
        }

        @Override
        public KolApplyInfo[] newArray(int size) {
            return new KolApplyInfo[size];
        }
    };
}
