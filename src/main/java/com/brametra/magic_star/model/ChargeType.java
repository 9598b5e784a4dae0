package com.brametra.magic_star.model;

/**
 * Merchant ids of the two pay channels; an empty value means the channel is closed.
 */
public class ChargeType {
    private String alipay;
    private String weixin;

    public ChargeType() {
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
