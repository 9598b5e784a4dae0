/*
 * Holds a single int device code, the value 31 named android, with a marker annotation kept only
 * in source.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceType {
    public static final  int android = 31;

    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceTyper {}
}
