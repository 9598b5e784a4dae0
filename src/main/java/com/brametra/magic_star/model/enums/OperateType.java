/*
 * Int codes for a money operation: 10 for charge and 20 for pickup, the same values BillPayType
 * uses.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OperateType {
    // 充值
    public static final int charge = 10;
    // 提现
    public static final int pickup = 20;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperateTyper {}
}
