/*
 * Describes one platform entry with an int id, a logo, a name, a value string and an int
 * certification field, using plain accessors. It shares platfrom_logo, platfrom_name and
 * platfrom_value with PlatFromListModel but is not Parcelable. FameModel holds a list of these
 * that it leaves out of its parcel.
 */
package com.brametra.magic_star.twophase.model;

public class PlatFromModel {
    private int id;
    private String platfrom_logo;
    private String platfrom_name;
    /**
     * platfrom_certification is an int, so it defaults to 0 when never set.
     */
    private int platfrom_certification;
    private String platfrom_value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getPlatfrom_certification() {
        return platfrom_certification;
    }

    public void setPlatfrom_certification(int platfrom_certification) {
        this.platfrom_certification = platfrom_certification;
    }

    public String getPlatfrom_value() {
        return platfrom_value;
    }

    public void setPlatfrom_value(String platfrom_value) {
        this.platfrom_value = platfrom_value;
    }
}
