/*
 * Int codes for a deal's state (10 in progress, 20 done, 50 closed), the same numbers
 * OrderStrStatusType uses as strings.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DealStatusType {
    public static final int doing = 10;
    public static final int done = 20;
    public static final int close = 50;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface DealStatusTyper {}
}
