/*
 * Marks whether an item is pinned: not_top is 0 and toped is 1, and the source-retained TopTyper
 * IntDef lets lint flag other ints.
 */
package com.brametra.magic_star.twophase.model.enums;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 置顶类型
 */

public class TopType {
    public static final int not_top= 0;
    public static final int toped = 1;

    @IntDef({not_top,toped})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopTyper{}

}
