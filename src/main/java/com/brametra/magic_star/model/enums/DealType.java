package com.brametra.magic_star.model.enums;

/**
 * 交易的类型
 */
public class DealType {
    // 购买
    public static final int buy = 10;
    // 卖出
    public static final int sell = 20;
    // 单独购买
    public static final int singleBuy = 100;
    // 卖卡
    public static final int sellCard = 400;
    // 批量购入
    public static final int batchBuy = 200;
    // 红人预定
    public static final int redManBuy = 300;
    // 所有的不进行区分
    public static final int all = 100;
}
