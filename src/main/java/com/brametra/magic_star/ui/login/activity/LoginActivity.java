/*
 * Host screen for login. It loads the vertical page fragment as its root when no login fragment is
 * found. Then, on every initialize, it opens the guide screen on top while the first-use flag is
 * still true or has never been set.
 */
package com.brametra.magic_star.ui.login.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.twophase.ui.login.fragment.LoginFragment;
import com.brametra.magic_star.twophase.ui.login.fragment.VerticalPageFragment;
import com.brametra.magic_star.utils.SpUtils;

public class LoginActivity extends AbsActivity {



    @Override
    public void initialize(Bundle bundle) {
        if(findFragment(LoginFragment.class) == null) {
            loadRootFragment(R.id.rootFlayout, VerticalPageFragment.newInstance());
        }
        initImmersionIfNeeded();

    }


    private void initImmersionIfNeeded() {
        // The default of true means a fresh install shows the guide; GuideActivity sets the flag
        // to false when it is destroyed.
        boolean firstUse = (boolean) SpUtils.get("SP_FIRST_USE", true);
        if(firstUse) {
            openActivity(GuideActivity.class);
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
