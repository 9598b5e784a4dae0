/*
 * Hosts BasicInfoFragment as the single root fragment inside the activity_root layout.
 */
package com.brametra.magic_star.ui.auth.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.ui.auth.fragment.BasicInfoFragment;

/**
 * 基本信息认证
 */
public class InfoAuthActivity extends AbsActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Loading is skipped when the fragment is already present, so a recreated activity does
        // not stack a second copy.
        if (findFragment(BasicInfoFragment.class) == null) {
            loadRootFragment(R.id.rootFlayout, BasicInfoFragment.registerTransitionListener());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }
}
