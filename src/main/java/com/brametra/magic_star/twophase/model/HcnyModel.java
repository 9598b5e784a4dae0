/*
 * Holds an int user_id and two double values named hcny and hcnyd, with plain accessors. Values
 * that are never set default to 0.
 */
package com.brametra.magic_star.twophase.model;

public class HcnyModel {

    private int user_id;
    private double hcny;
    private double hcnyd;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public double getHcny() {
        return hcny;
    }

    public void setHcny(double hcny) {
        this.hcny = hcny;
    }

    public double getHcnyd() {
        return hcnyd;
    }

    public void setHcnyd(double hcnyd) {
        this.hcnyd = hcnyd;
    }
}
