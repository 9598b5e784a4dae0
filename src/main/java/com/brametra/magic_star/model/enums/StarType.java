/*
 * Int flag for like state: 1 once a like has been given and 0 when it has not.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StarType {
    // 进行过点赞操作
    public static final int stared = 1;
    // 没有点赞
    public static final int no_star = 0;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface StarTyper {}

}
