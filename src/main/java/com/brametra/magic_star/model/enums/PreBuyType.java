package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 预定购买的状态
 */
public class PreBuyType {

    //预定购买过期了
    public static final int guoqi = 20;
    // 预定购买打开了
    public static final int open = 10;
    // 预定购买关闭了
    public static final int close = 50;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthTyper {
    }
}
