/*
 * Integer tag codes in steps of ten, from 10 to 80. The source-retained TagTyper IntDef groups all
 * eight so lint can flag other ints where the annotation is used.
 */
package com.brametra.magic_star.twophase.model.enums;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标签类型
 */

public class TagType {

    public static final int shangshen = 10;
    public static final int zhangfu = 20;
    public static final int xiaoliang = 30;
    public static final int renqi = 40;
    public static final int hudong = 60;
    public static final int shenjia = 70;
    /**
     * xiaoshou is 50 but is declared after 70, so declaration order is not numeric order.
     */
    public static final int xiaoshou = 50;
    public static final int qianligu = 80;

    @IntDef({shangshen, zhangfu, xiaoliang, renqi, hudong, shenjia,xiaoshou,qianligu})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TagTyper {
    }
}
