/*
 * Int codes 0 to 3 that select a ranking board: board_fengshen, board_mowang, board_qzb and
 * board_zsz, in that order.
 */
package com.brametra.magic_star.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 排行榜的具体类型
 */
public class RankBoardType {
    public static final int board_fengshen = 0;
    // 魔王榜
    public static final int board_mowang = 1;
    public static final int board_qzb = 2;
    public static final int board_zsz = 3;
    //通知编译器不去记录注解的数据
    @Retention(RetentionPolicy.SOURCE)
    public @interface RankBoardTyper {}
}
