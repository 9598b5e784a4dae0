/*
 * Int codes for a user's role: 10 for a KOL and 20 for a fan.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserType {
    // 用户是kol
    public static final int kol = 10;
    // 用户是粉丝
    public static final int fensi = 20;

    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserTyper {}
}
