/*
 * Holds request header values: an interface version preset to v2.0, a PHP session id and a union
 * id, each with a getter and setter.
 */
package com.brametra.magic_star.twophase.model.config;

/**
 * 初始请求头
 */

public class InitHeader {

    /**
     * Starts at v2.0, so a header built with the no-argument constructor carries a version even if
     * the setter is never called.
     */
    private String hiione_version = "v2.0";//请求接口版本
    private String Phpsessid;//PHP sessid
    private String hiione_unionid;

    public String getHiione_version() {
        return hiione_version;
    }

    public void setHiione_version(String hiione_version) {
        this.hiione_version = hiione_version;
    }

    public InitHeader() {
    }

    public String getPhpsessid() {
        return Phpsessid;
    }

    public void setPhpsessid(String phpsessid) {
        Phpsessid = phpsessid;
    }

    public String getHiione_unionid() {
        return hiione_unionid;
    }

    public void setHiione_unionid(String hiione_unionid) {
        this.hiione_unionid = hiione_unionid;
    }
}
