package com.brametra.magic_star.model;

/**
 * A preset card count offered in the buy dialog.
 */
public class StarNumberModel {
    private int num;

    public StarNumberModel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStringNum() {
        return String.valueOf(num);
    }
}
