/*
 * Int codes for the kind of order operation: 10 for a deal, 20 for a subscription and 30 for a
 * buyback.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderOptType {
    // 交易类型
    public static final int deal = 10;
    // 申购
    public static final int shengou = 20;
    // 回购
    public static final int huigo = 30;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderOptTyper {}
}
