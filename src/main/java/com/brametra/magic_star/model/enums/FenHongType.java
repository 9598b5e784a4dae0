/*
 * Int codes 0 to 4 for kinds of dividend: trade, invite and holding dividends take 1 to 3,
 * super_hit takes 4 and kick_wk takes 0.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 各种分红
 */
public class FenHongType {
    // 交易分红
    public static final int deal_wk = 1;
    // 邀请分红
    public static final int invite_wk = 2;
    // 持币分红
    public static final int holde_fh = 3;
    public static final int super_hit = 4;
    public static final int kick_wk = 0;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface FenHongTyper {}

}
