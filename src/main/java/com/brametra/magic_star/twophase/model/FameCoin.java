/*
 * Holds the coin side of a fame entry: names, a price, coin totals, market and release values, a
 * set of fee values, two long time fields and flags, mostly with plain accessors. The one derived
 * value is getProgress, which turns the remaining and total coin counts into a whole percentage of
 * coins no longer left. total_coin is kept as a string and parsed on every getProgress call, while
 * left_coin is already a double.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.utils.NumberUtils;

public class FameCoin {
    private String cname;
    private String cname_short;
    /**
     * price and total_coin arrive as strings, unlike the numeric fields below, so any arithmetic
     * on them needs a parse first, as getProgress does for total_coin.
     */
    private String price;
    private String total_coin;
    private String coin_icon;
    private double left_coin;
    private double market_price;
    private double release_coin;

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public double getRelease_coin() {
        return release_coin;
    }

    public void setRelease_coin(double release_coin) {
        this.release_coin = release_coin;
    }

    private double available;
    private double change;
    /**
     * is_back is held as a double while is_preorders is an int, so comparisons on these flags must
     * use the matching type.
     */
    private double is_back;
    /**
     * recycle_time and back_end_time are longs, not doubles like the fee fields.
     */
    private long recycle_time;
    private long back_end_time;
    private double sell_fee;
    private double buy_fee;
    private double out_fee;
    private double cash_fee;
    private double back_fee;
    private double purchase_fee;
    private int is_preorders;
    private int userType;

    public double getAvailable() {
        return available;
    }

    public void setAvailable(double available) {
        this.available = available;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public double getIs_back() {
        return is_back;
    }

    public void setIs_back(double is_back) {
        this.is_back = is_back;
    }

    public long getRecycle_time() {
        return recycle_time;
    }

    public void setRecycle_time(long recycle_time) {
        this.recycle_time = recycle_time;
    }

    public long getBack_end_time() {
        return back_end_time;
    }

    public void setBack_end_time(long back_end_time) {
        this.back_end_time = back_end_time;
    }

    public double getSell_fee() {
        return sell_fee;
    }

    public void setSell_fee(double sell_fee) {
        this.sell_fee = sell_fee;
    }

    public double getBuy_fee() {
        return buy_fee;
    }

    public void setBuy_fee(double buy_fee) {
        this.buy_fee = buy_fee;
    }

    public double getOut_fee() {
        return out_fee;
    }

    public void setOut_fee(double out_fee) {
        this.out_fee = out_fee;
    }

    public double getCash_fee() {
        return cash_fee;
    }

    public void setCash_fee(double cash_fee) {
        this.cash_fee = cash_fee;
    }

    public double getBack_fee() {
        return back_fee;
    }

    public void setBack_fee(double back_fee) {
        this.back_fee = back_fee;
    }

    public double getPurchase_fee() {
        return purchase_fee;
    }

    public void setPurchase_fee(double purchase_fee) {
        this.purchase_fee = purchase_fee;
    }

    public int getIs_preorders() {
        return is_preorders;
    }

    public void setIs_preorders(int is_preorders) {
        this.is_preorders = is_preorders;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCname_short() {
        return cname_short;
    }

    public void setCname_short(String cname_short) {
        this.cname_short = cname_short;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    public String getCoin_icon() {
        return coin_icon;
    }

    public void setCoin_icon(String coin_icon) {
        this.coin_icon = coin_icon;
    }

    public double getLeft_coin() {
        return left_coin;
    }

    public void setLeft_coin(double left_coin) {
        this.left_coin = left_coin;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Returns the share of total coins no longer left, as a whole number, by subtracting the
     * left-to-total ratio from 100.
     */
    public int getProgress() {
        // The guard returns 0 before any division when total_coin parses to zero, so an empty
        // total never reaches divide2.
        if (NumberUtils.parseDouble(total_coin) == 0) {
            return 0;
        }
        // divide2 is called with a scale argument of 2, and its result is multiplied by 100 and
        // cast to int, which truncates toward zero. If the division yields 0.25 (250 left of
        // 1000), progress is 100 - 25 = 75; if it yields 0.33, the product 33.0 gives 67.
        return 100 - (int) (NumberUtils.divide2(NumberUtils.toPlainDouble(left_coin), NumberUtils.parseDouble(total_coin), 2) * 100);
    }
}
