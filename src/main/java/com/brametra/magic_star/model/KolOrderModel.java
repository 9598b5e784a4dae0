package com.brametra.magic_star.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates an accessor for each field and keeps the snake_case name, e.g. getBuy_cname().
 */
@Getter
@Setter
public class KolOrderModel {
    private String buy_cname;    //买入币种名称
    private String sell_cname;   //出售币种名称
    private double price;        // ---- 单价（平台的单价）
    private double num;          // ---- 卖出币种数量
    private double mnum;         //---- 卖出所得（买入获得币数量-买入币方交易手续费）
    private double buy_fee;      // ---- 买入币方交易手续费
    private double buy_mnum;     // ---- 买入币数量
    private double sell_fee;     // ---- 卖出币方交易手续费
    private double sell_mnum;    // ---- 卖出币数据
    private long create_time;    // ---- 订单创建时间
    private long update_time;    // ---- 订单成交时间
    private String buy_trade_no; // ---- 买入币方订单号
    private String sell_trade_no; // ---- 出售币方订单号
    private int opt;  // ---- 状态（1,成功  0失败）
}
