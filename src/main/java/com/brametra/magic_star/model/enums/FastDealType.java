/*
 * Int codes 1, 2 and 3 for a fast-deal setting: once within one login, every time, or not anymore.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FastDealType {
    // 一次登录之内
    public static final int once_login = 1;
    // 每次
    public static final int everytime = 2;
    // 不再
    public static final int not_anymore = 3;

    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface FastDealTyper {
    }
}
