package com.brametra.magic_star.twophase.model;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * A WeChat pay result passed on by the pay entry activity: code 0 ok, -1 error, -2 cancelled.
 */
public class WxPayResult {
    private int code;
    private BaseResp baseResp;

    public WxPayResult() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BaseResp getBaseResp() {
        return baseResp;
    }

    public void setBaseResp(BaseResp baseResp) {
        this.baseResp = baseResp;
    }
}
