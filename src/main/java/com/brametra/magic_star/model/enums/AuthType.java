/*
 * Int codes for what is being verified: user info is 0 and the project is 1.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AuthType {
    // 用户信息
    public static final int userInfo = 0;
    // 项目信息
    public static final int prjoect = 1;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthTyper {}
}
