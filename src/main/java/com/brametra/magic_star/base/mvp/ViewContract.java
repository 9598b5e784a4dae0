/*
 * Base activities use getLayoutId for the content view and call initialize at the end of onCreate.
 */
package com.brametra.magic_star.base.mvp;

import android.os.Bundle;

/**
 * A view contract
 *
 */

public interface ViewContract {

    int getLayoutId();
    void initialize(Bundle savedInstanceState);
}
