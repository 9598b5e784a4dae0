package com.brametra.magic_star.click;

/**
 * Single-method callback. The result arrives as a plain Object, so receivers must cast it.
 */
public interface ResultCallback {
    /**
     * 回调
     *
     * @param obj 回调对象
     */
    void onResult(Object obj);
}
