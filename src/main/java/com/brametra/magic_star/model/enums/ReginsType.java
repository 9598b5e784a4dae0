/*
 * String region keys: "86" for China, plus "diamond" and "all"; an instance wraps one key in its
 * regin field.
 */
package com.brametra.magic_star.model.enums;

public class ReginsType{
    // 中国区
    public static final String REGIN_CHINA = "86";
    // 钻石区
    public static final String REGIN_DIAMOND = "diamond";
    // 全部区域
    public static final String REGIN_WORLD = "all";
   public  final String regin;

    public ReginsType(String regin) {
        this.regin = regin;
    }
}
