/*
 * Holds one row of the HCNY account history: the direction, the change, the balance after it, a
 * note and when it was added.
 */
package com.brametra.magic_star.model;

/**
 * One HCNY account record. type 1 is income, others are spending; mum is the balance after it.
 */
public class HcnyBillModel {
    /**
     * Since only 1 means income, any other int, including an unset 0, counts as spending.
     */
    private int type;
    private String change;
    private String mum;
    private String mark;
    /**
     * A long, unlike change and mum, which stay as text for display.
     */
    private long add_time;

    public HcnyBillModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getMum() {
        return mum;
    }

    public void setMum(String mum) {
        this.mum = mum;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }
}
