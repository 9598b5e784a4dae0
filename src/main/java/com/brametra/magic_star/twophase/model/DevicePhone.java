/*
 * Holds eleven device facts, each as a String, including numeric ones such as dpi, so all of them
 * go out as text. The bean has only a no-argument constructor and setters, and nothing fills
 * fields by default. Any fact that was never set stays null, and whatever serializes the object
 * sees that null.
 */
package com.brametra.magic_star.twophase.model;

/**
 * Device facts sent to the server as JSON.
 */
public class DevicePhone {
    private String uuid;
    /**
     * iemi and iesi keep this spelling in their getters and setters. Renaming them changes those
     * names too, which breaks any mapping keyed on them.
     */
    private String iemi;
    private String iesi;
    private String model;
    private String vendor;
    private String osname;
    private String osversion;
    /**
     * screen and dpi are plain Strings, so no unit or format is enforced here.
     */
    private String screen;
    private String dpi;
    private String networkinfo;
    /**
     * language is stored as given, with no check on its form.
     */
    private String language;

    public DevicePhone() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIemi() {
        return iemi;
    }

    public void setIemi(String iemi) {
        this.iemi = iemi;
    }

    public String getIesi() {
        return iesi;
    }

    public void setIesi(String iesi) {
        this.iesi = iesi;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getOsname() {
        return osname;
    }

    public void setOsname(String osname) {
        this.osname = osname;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public String getNetworkinfo() {
        return networkinfo;
    }

    public void setNetworkinfo(String networkinfo) {
        this.networkinfo = networkinfo;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
