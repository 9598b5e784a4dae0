/*
 * Bean for one record. fee is held as a String and addtime as a long; millisecond-based APIs such
 * as java.util.Date need addtime * 1000, so 1,000 becomes 1,000,000.
 */
package com.brametra.magic_star.model;

/**
 * One super hit record; addtime is in seconds.
 */
public class SuperHitModel {
    private String fee;
    private String remark;
    private long addtime;

    public SuperHitModel() {
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }
}
