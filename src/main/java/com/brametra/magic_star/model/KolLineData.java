package com.brametra.magic_star.model;

import com.github.mikephil.charting.data.Entry;

/**
 * One point of a price line: time in seconds, price in yuan.
 */
public class KolLineData {
    private long time;
    private double price;

    public KolLineData() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The point as a chart entry, x the time in seconds and y the price.
     */
    public Entry getEntry() {
        return new Entry(time, (float) price);
    }
}
