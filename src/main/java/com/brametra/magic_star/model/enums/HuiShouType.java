/*
 * Int codes for whether something is taken back: 10 means yes and 50 means no, with no value in
 * between.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HuiShouType {
    // 回收
    public static final int huishou = 10;
    // 不回收
    public static final int noHuishou = 50;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface HuiShouTyper {}

}
