package com.brametra.magic_star.model;

/**
 * A red packet; state 1 means it can still be taken.
 */
public class RedModel {
    private double num;
    private int state;

    public RedModel() {
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
