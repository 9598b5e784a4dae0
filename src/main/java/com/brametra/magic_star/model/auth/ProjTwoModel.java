/*
 * Mutable holder for the form: two images as FileTagModel, seven text fields, and a list of
 * TagModel from the model package. Each image carries its own remote flag that says whether
 * remotePath or localPath applies, so code reading bannerTag or userLogoTag has to check isRemote
 * first. Every field is null until set.
 */
package com.brametra.magic_star.model.auth;

import com.brametra.magic_star.model.TagModel;
import java.util.List;

/**
 * Draft of the second project form page, kept while the user moves between pages.
 */
public class ProjTwoModel {
    /**
     * Both image tags are null until set, so readers must handle an image that is missing.
     */
    private FileTagModel bannerTag;
    private FileTagModel userLogoTag;
    private String content;
    /**
     * dec is a separate field from content, and its getter and setter use the same spelling.
     */
    private String dec;
    private String qq;
    private String wx;
    private String phone;
    private String address;
    private String other;
    /**
     * setTags keeps the caller's list itself rather than a copy. Later edits to that list
     * therefore change this draft, and getTags returns the same object.
     */
    private List<TagModel> tags;

    public ProjTwoModel() {
    }

    public FileTagModel getBannerTag() {
        return bannerTag;
    }

    public void setBannerTag(FileTagModel bannerTag) {
        this.bannerTag = bannerTag;
    }

    public FileTagModel getUserLogoTag() {
        return userLogoTag;
    }

    public void setUserLogoTag(FileTagModel userLogoTag) {
        this.userLogoTag = userLogoTag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }
}
