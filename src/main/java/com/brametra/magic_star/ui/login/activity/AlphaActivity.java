/*
 * Splash screen that waits a fixed time and then opens the main screen if the session holds a
 * user, or the login screen if not. It finishes itself in both cases, so the back key does not
 * return here.
 */
package com.brametra.magic_star.ui.login.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.main.activity.MainActivity;
import com.brametra.magic_star.utils.SafeRunnableHandler;

public class AlphaActivity extends AbsActivity {
    private SafeRunnableHandler splashDelay;

    @Override
    public void initialize(Bundle bundle) {
        // The session is checked only when the delayed callback runs, after 1500 ms, so a user
        // stored during the wait is still seen.
        splashDelay = new SafeRunnableHandler();
        splashDelay.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserSession.getInstance().getUser() != null) {
                    openActivityAndFinish(MainActivity.class);
                } else {
                    openActivityAndFinish(LoginActivity.class);
                }
            }
        }, 1500L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alpha;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }
}
