/*
 * Holds one home banner: the image to show and where a tap on it leads, each field set and read
 * through plain accessors.
 */
package com.brametra.magic_star.model;

/**
 * A home banner. img_redirect_type 2 opens img_redirect_url.
 */
public class GroupBannerModel {
    private String img_url;
    /**
     * An int, so a banner whose type was never set reads 0, not 2.
     */
    private int img_redirect_type;
    private String img_redirect_url;

    public GroupBannerModel() {
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getImg_redirect_type() {
        return img_redirect_type;
    }

    public void setImg_redirect_type(int img_redirect_type) {
        this.img_redirect_type = img_redirect_type;
    }

    public String getImg_redirect_url() {
        return img_redirect_url;
    }

    public void setImg_redirect_url(String img_redirect_url) {
        this.img_redirect_url = img_redirect_url;
    }
}
