/*
 * Defines cancle as 0 and confirm as 1; the source-retained DoTypeer IntDef lets lint flag any
 * other int where it is applied.
 */
package com.brametra.magic_star.twophase.model.enums;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DoType {
    public static final int cancle = 0;
    public static final int confirm = 1;

    @IntDef({cancle, confirm})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DoTypeer {
    }

}
