package com.brametra.magic_star.model;

import com.github.mikephil.charting.data.Entry;

/**
 * One point of a price line: time in seconds, price in yuan.
 */
public class KolLineData {
    /**
     * The chart's x origin, in seconds: the time this class was loaded. A float holds whole
     * seconds only up to 2^24 (194 days) from it, where epoch seconds would step by 128 s.
     */
    public static final long TIME_ORIGIN = System.currentTimeMillis() / 1000;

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
     * The point as a chart entry, x the time in seconds from TIME_ORIGIN and y the price.
     */
    public Entry getEntry() {
        return new Entry(time - TIME_ORIGIN, (float) price);
    }
}
