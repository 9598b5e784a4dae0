/*
 * Hosts the purchase fragment for the frame id in the launch extras, with immersion turned off.
 */
package com.brametra.magic_star.ui.kolframe.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackActivity;
import com.brametra.magic_star.ui.kolframe.fragment.KolPurchaseFragment;

public class KolPurchaseActivity extends AbsBackActivity{
    @Override
    public void initialize(Bundle savedInstanceState) {
        // The fragment is added only if none exists, so a recreated activity keeps the restored
        // one.
        if (findFragment(KolPurchaseFragment.class) == null) {
            Bundle extras = getIntent().getExtras();
            // Missing extras or a missing key both leave the id at 0, and 0 is still passed on to
            // the fragment.
            int frameId = 0;
            if (extras != null){
                frameId = extras.getInt("EXTRA_FRAMEID_KEY",0);
            }
            loadRootFragment(R.id.rootFlayout, KolPurchaseFragment.newInstance(frameId));
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }
}
