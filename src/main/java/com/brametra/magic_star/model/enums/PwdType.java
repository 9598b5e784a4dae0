/*
 * Int codes that select the kind of password: login 0, deal 1, and first setup of the deal
 * password 2.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PwdType {
    // 系统的登陆密码
    public static final int LOGIN = 0;
    // 交易密码
    public static final int DEAL = 1;
    // 设置交易密码
    public static final int INIT_DEAL = 2;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface PwdTypeR {
    }
}
