/*
 * Extends FameModel with a selection flag that starts true until setSeled(false) is called.
 */
package com.brametra.magic_star.model;

import com.brametra.magic_star.twophase.model.FameModel;

public class SelFameModel extends FameModel {
    private boolean isSeled = true;

    public boolean isSeled() {
        return isSeled;
    }

    public void setSeled(boolean seled) {
        isSeled = seled;
    }
}
