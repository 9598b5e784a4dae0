/*
 * Plain holder of a matched entry, a count, a fee kept as text and a final price as a double, with
 * no logic beyond getters and setters.
 */
package com.brametra.magic_star.model;

public class BatchModel
{
    private MatchedModel matched;
    private int num;
    /**
     * Stored as text, so it must be parsed before any arithmetic with final_price.
     */
    private String total_fee;
    private double final_price;

    public MatchedModel getMatched() {
        return matched;
    }

    public void setMatched(MatchedModel matched) {
        this.matched = matched;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public double getFinal_price() {
        return final_price;
    }

    public void setFinal_price(double final_price) {
        this.final_price = final_price;
    }
}
