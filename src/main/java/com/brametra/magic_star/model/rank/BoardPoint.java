package com.brametra.magic_star.model.rank;

/**
 * A point of a trend line, in view pixels.
 */
public class BoardPoint {
    private int x;
    private int y;

    public BoardPoint() {
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
