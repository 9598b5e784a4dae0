/*
 * Pairs one NetItemData record with an integer position index.
 */
package com.brametra.magic_star.model.rank;

/**
 * 具体item数据
 */
public class NetItem {

    private NetItemData data;
    private int index;
}
