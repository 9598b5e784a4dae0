/*
 * Activity shell with the shared root layout and immersion enabled; its initialize adds no
 * fragment or views.
 */
package com.brametra.magic_star.ui.kolframe.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;

public class KolSelCoinActivity extends AbsActivity {
    @Override
    public void initialize(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }
}
