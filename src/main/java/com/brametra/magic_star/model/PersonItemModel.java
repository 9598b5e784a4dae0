/*
 * Mutable bean with a no-argument constructor and one getter/setter pair per field. Nothing is
 * validated, so content and url stay null and resId stays 0 until they are set.
 */
package com.brametra.magic_star.model;

/**
 * One row of the settings-like lists: title, optional text and icon, and the page it opens.
 */
public class PersonItemModel {
    private String name;
    private String content;
    /**
     * resId is a plain int and reads 0 when no icon was set.
     */
    private int resId;
    private String url;
    /**
     * Read through isShowDivid, the boolean getter form; it is false unless set.
     */
    private boolean showDivid;

    public PersonItemModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowDivid() {
        return showDivid;
    }

    public void setShowDivid(boolean showDivid) {
        this.showDivid = showDivid;
    }
}
