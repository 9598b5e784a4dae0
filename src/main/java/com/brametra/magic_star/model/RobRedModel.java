package com.brametra.magic_star.model;

/**
 * The result of taking a red packet; state 1 is success.
 */
public class RobRedModel {
    private int num;
    private int state;

    public RobRedModel() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
