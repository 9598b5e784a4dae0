package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 认证的步骤
 */
public class StepType {
    // 基本信息
    public static final int basic = 0;
    // 卡包的认证
    public static final int cardAuth = 1;
    // 项目的第一步
    public static final int prjOne = 2;
    // 项目的第二步
    public static final int prjTwo = 3;
    // 项目支付
    public static final int prjPay = 8;
    // 用户认证完成了
    public static final int doneUser = 4;
    // 用户认证没有过
    public static final int noneUser = 5;
    // 项目认证没有过
    public static final int nonePrj = 6;
    // 项目认证完成了
    public static final int donePrj = 7;

    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface StepTyper {}
}
