/*
 * Exposes three native methods; the static block loads kolapply-lib when the class initializes.
 */
package com.brametra.magic_star.utils;

public class JniUtils {

    public native void setValue(String key, boolean isDev);

    public native String getValue(String name);

    public native String getKey();

    static {
        System.loadLibrary("kolapply-lib");
    }

}
