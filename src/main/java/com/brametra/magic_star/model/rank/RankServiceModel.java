/*
 * Bean with a display name and an int resId. resId is 0 until set, and nothing checks that it
 * names an existing resource.
 */
package com.brametra.magic_star.model.rank;

/**
 * A service entry shown under the rank lists.
 */
public class RankServiceModel {
    private String name;
    private int resId;

    public RankServiceModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
