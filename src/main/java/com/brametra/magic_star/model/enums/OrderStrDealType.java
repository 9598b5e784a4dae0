/*
 * String filters for the side of an order: "all", or "10" for buy and "20" for sell; an instance
 * holds one filter.
 */
package com.brametra.magic_star.model.enums;

public class OrderStrDealType {
    public static final String TYPE_ALL = "all";
    // 买的订单
    public static final String TYPE_BUY = "10";
    // 卖的订单
    public static final String TYPE_SELL = "20";
    public final String type;

    public OrderStrDealType(String type) {
        this.type = type;
    }
}
