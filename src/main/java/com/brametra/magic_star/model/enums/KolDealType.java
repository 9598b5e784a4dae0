/*
 * Int filters for KOL deals: 10 selects buys, 20 selects sells and 100 matches all of them without
 * telling them apart.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class KolDealType {
    // 买的
    public static final int buy = 10;
    // 卖的
    public static final  int sell = 20;
    // 所有的不进行区分
    public static final int all = 100;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface KolDealTyper {}

}
