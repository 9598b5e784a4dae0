package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 进行项目内容的编辑操作
 */
public class ContentType {
    // 编辑简介信息
    public static final  int brif_edit = 1;
    // 编辑申请人的信息
    public static final  int thing_edit = 0;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentTyper {}
}
