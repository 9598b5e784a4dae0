/*
 * Hosts the password recovery flow. It reads an optional password type from the launching intent,
 * defaulting to 0 when there are no extras or no such key. It loads the recovery fragment built
 * with that type as the root, unless that fragment is already present.
 */
package com.brametra.magic_star.ui.login.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.ui.login.fragment.UnKnowPwdFragment;

public class UnknowPwdActivity extends AbsActivity {


    @Override
    public void initialize(Bundle bundle) {

        if(findFragment(UnKnowPwdFragment.class) == null) {
            Bundle extsaDeal = getIntent().getExtras();
            int pwdType = 0;
            if(extsaDeal != null) {
                pwdType = extsaDeal.getInt("EXTRA_PWD_TYPE", 0);
            }
            loadRootFragment(R.id.rootFlayout, UnKnowPwdFragment.newInstance(pwdType));
        }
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
