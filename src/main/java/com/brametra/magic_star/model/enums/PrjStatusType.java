/*
 * Int codes for a project's review state, rising by ten: waiting to be submitted 10, under review
 * 20, failed 30, passed 40 and closed 50.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrjStatusType {
    // 项目待提交申请
    public static final int shenhe_wait = 10;
    // 项目正在审核中
    public static final int shenhe_doing = 20;
    // 项目审核失败
    public static final int shenhe_fail = 30;
    // 项目审核成功
    public static final int shenhe_succ = 40;
    // 项目审核关闭
    public static final int shenhe_close = 50;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrjStatusTyper {}

}
