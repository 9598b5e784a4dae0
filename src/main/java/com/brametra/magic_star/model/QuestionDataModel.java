/*
 * Holds a user's price, self-promotion value and forecast text.
 */
package com.brametra.magic_star.model;

public class QuestionDataModel {
    private double user_price;
    private double self_promotion;
    private String user_forecast;

    public double getUser_price() {
        return user_price;
    }

    public void setUser_price(double user_price) {
        this.user_price = user_price;
    }

    public double getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(double self_promotion) {
        this.self_promotion = self_promotion;
    }

    public String getUser_forecast() {
        return user_forecast;
    }

    public void setUser_forecast(String user_forecast) {
        this.user_forecast = user_forecast;
    }

    /**
     * Returns true when user_price is zero or negative, so the default 0.0 gives true and 12.5
     * gives false.
     */
    public boolean checkNeedTest(){
        return user_price <= 0.0;
    }
}
