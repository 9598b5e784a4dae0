/*
 * Holds what the identity-card part of the basic info form collects: real name, card number, back
 * and front image paths, a record path and the chosen phone. Each of the five string setters also
 * sets isSave to true, so the flag reads true after any of them runs until setSave(false) clears
 * it.
 */
package com.brametra.magic_star.model.auth;

import com.brametra.magic_star.model.PhoneModel;

/**
 * 基本信息的内容
 */
public class BasicInfoModel {
    // 身份证开始
    // 真实姓名
    private String realName;
    // 身份证号码
    private String card;
    // 证件头像背面
    private String back_img;
    // 证件头像正面
    private String front_img;
    // 记录的地址
    private String recordPath;
    // 选择的手机号码
    private PhoneModel selPhone;
    // 是否保存
    private boolean isSave = false;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        isSave = true;
        this.realName = realName;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        isSave = true;
        this.card = card;
    }

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        isSave = true;
        this.back_img = back_img;
    }

    public String getFront_img() {
        return front_img;
    }

    public void setFront_img(String front_img) {
        isSave = true;
        this.front_img = front_img;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        isSave = true;
        this.recordPath = recordPath;
    }

    public PhoneModel getSelPhone() {
        return selPhone;
    }

    /**
     * Unlike the string setters, this leaves isSave unchanged, so picking only a phone does not
     * mark the model as changed.
     */
    public void setSelPhone(PhoneModel selPhone) {
        this.selPhone = selPhone;
    }

    public boolean isSave() {
        return isSave;
    }

    /**
     * The only member that can set the flag back to false.
     */
    public void setSave(boolean save) {
        isSave = save;
    }
}
