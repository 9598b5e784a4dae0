package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面的类型
 */
public class PageType {
    // 委托页面
    public static final int KOl_WEITUO = 1;
    // 完成页面
    public static final int KOL_DONE = 2;
    // 申购页面
    public static final int KOL_SHENGO = 3;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageTyper {}
}
