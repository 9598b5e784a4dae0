/*
 * Holds one entry of the socket price list, a name and two prices, and splits the
 * underscore-joined name into parts.
 */
package com.brametra.magic_star.model.socket;

import android.text.TextUtils;

public class ShncyData {
    private String name;
    private double new_price;
    private double new_price_rmb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getNew_price() {
        return new_price;
    }

    public void setNew_price(double new_price) {
        this.new_price = new_price;
    }

    public double getNew_price_rmb() {
        return new_price_rmb;
    }

    public void setNew_price_rmb(double new_price_rmb) {
        this.new_price_rmb = new_price_rmb;
    }

    /**
     * Returns the part after the first underscore, so "BTC_USDT" gives "USDT". A null or empty
     * name, or one with no underscore, gives an empty string.
     */
    public String getCirculCoin(){
        if(!TextUtils.isEmpty(name)){
            String[] arr=name.split("_");
            if(arr.length>1){
                return arr[1];
            }
        }
        return "";
    }

    /**
     * Swaps the first two parts and lowercases them, so "BTC_USDT" becomes "usdt_btc". It falls
     * back to an empty string in the same cases as getCirculCoin.
     */
    public String getMarket(){
        if(!TextUtils.isEmpty(name)){
            String[] arr=name.split("_");
            if(arr.length>1){
                return (arr[1]+"_"+arr[0]).toLowerCase();
            }
        }
        return "";
    }
}
