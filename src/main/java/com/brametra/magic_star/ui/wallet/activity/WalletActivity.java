/*
 * Hosts WalletListFragment in the shared root layout, with immersion turned off.
 */
package com.brametra.magic_star.ui.wallet.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.ui.wallet.fragment.WalletListFragment;

public class WalletActivity extends AbsActivity {
    @Override
    public void initialize(Bundle savedInstanceState) {
        // The fragment is added only when none exists yet, so a recreated activity keeps the
        // fragment it restored instead of adding a second one.
        if (findFragment(WalletListFragment.class) == null) {
            loadRootFragment(R.id.rootFlayout, WalletListFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
