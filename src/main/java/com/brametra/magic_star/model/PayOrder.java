/*
 * Holds a payment type and the pay string returned for an order.
 */
package com.brametra.magic_star.model;

public class PayOrder {
    private String local_payType;//1 支付宝  2 微信
    private String pay;

    public String getLocal_payType() {
        return local_payType;
    }

    public void setLocal_payType(String local_payType) {
        this.local_payType = local_payType;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }


    /**
     * Builds a new PrjPayModel whose order_info is the pay string. Its subject and money are left
     * null.
     */
    public PrjPayModel getPrjPayModel() {
        PrjPayModel rst = new PrjPayModel();
        rst.setOrder_info(pay);
        return rst;
    }
}
