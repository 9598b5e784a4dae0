package com.brametra.magic_star.widgets.bottomtab.listener;

public interface TabSelectListener {
    /**
     * A tab became selected; old is the previously selected index.
     */
    void onSelected(int index, int old);

    /**
     * The selected tab was tapped again.
     */
    void onRepeat(int index);
}
