/*
 * Reports whether the device runs API level 21 (Lollipop) or later.
 */
package com.brametra.magic_star.utils;

import android.os.Build;

public class VersionUtils {
    /*** 是否是Android5.0以上版本*/
    public static boolean isLollipopOrLater(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
