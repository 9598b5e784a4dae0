/*
 * String filters for order status: "all", or "10", "20" and "50", the text forms of the
 * DealStatusType codes; an instance holds one filter.
 */
package com.brametra.magic_star.model.enums;

public class OrderStrStatusType {
    public static final String TYPE_ALL = "all";
    // 正在交易
    public static final String TYPE_DEALING = "10";
    // 交易完成
    public static final String TYPE_COMPLETE = "20";
    // 交易已关闭
    public static final String TYPE_CLOSE = "50";
    public final String type;

    public OrderStrStatusType(String type) {
        this.type = type;
    }
}
