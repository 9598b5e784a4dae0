package com.brametra.magic_star.twophase.model.enums;

/**
 * Sex as stored in UserInfo.sex; 0 there means not filled in.
 */
public enum SexEnum {
    boy(1, "男"),
    girl(2, "女");

    private final int index;
    private final String name;

    SexEnum(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
