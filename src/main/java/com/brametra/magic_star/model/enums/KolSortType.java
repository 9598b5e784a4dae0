/*
 * Int sort keys for the KOL list: 1 shows all, 2 sorts by most assets, 3 by most taken back and 4
 * by most in circulation.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class KolSortType {
    public static final int all = 1;
    //流通量
    public static final int liutong_most = 4;
    // 回收量
    public static final int huishou_most = 3;
    // 资产量
    public static final int money_most = 2;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface KolSortTyper {}
}
