package com.brametra.magic_star.model;

/**
 * One entry of the liked-by-others page.
 */
public class LikeOtherModel {

    public LikeOtherModel() {
    }
}
