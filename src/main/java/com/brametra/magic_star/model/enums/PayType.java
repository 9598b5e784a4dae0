/*
 * Int codes for the payment method chosen when charging. There are seven in all, rising by ten
 * from zhifubao at 10 to transform at 70, so no two share a value.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayType {
    // 充值类型
    // 使用支付宝
    public static final int zhifubao = 10;
    //使用微信支付
    public static final int weixin = 20;
    //使用银联支付
    public static final int unipay = 30;
    //使用visa卡支付
    public static final int visa = 40;
    //使用master  卡支付
    public static final int masterCard = 50;
    //使用paypal    支付
    public static final int paypal = 60;
    //使用transform  支付
    public static final int transform = 70;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChargeTyper {}

}
