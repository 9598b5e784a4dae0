/*
 * Int codes for kinds of bill payment, ten apart: charge 10, pickup 20, application fee 30 and
 * yearly fee 40.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BillPayType {
    // 充值
    public static final int charge = 10;
    // 提现
    public static final int pickup = 20;
    // 申请卡的
    public static final int shenqingfee = 30;
    // 年的手续费
    public static final int yearFee = 40;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillPayTyper {}
}
