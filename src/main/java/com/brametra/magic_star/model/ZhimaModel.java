/*
 * Holds a single biz_no string through a plain getter and setter.
 */
package com.brametra.magic_star.model;

public class ZhimaModel {

    private String biz_no;

    public String getBiz_no() {
        return biz_no;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }
}
