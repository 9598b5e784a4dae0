/*
 * Shared base for the click guards. checkLogin asks UserManager whether a user is logged in and,
 * if not, opens LoginActivity from the held activity.
 */
package com.brametra.magic_star.click;

import android.app.Activity;
import android.content.Intent;

import com.brametra.magic_star.ui.login.activity.LoginActivity;
import com.brametra.magic_star.ui.login.extras.UserManager;

/**
 * 登录检查
 *
 */
public class LoginGuard {
    protected Activity activity;
    protected LoginGuard(Activity activity) {
        this.activity = activity;
    }
    protected boolean checkLogin() {
        if(!isLoggedIn()) {
            Intent intent= new Intent(activity, LoginActivity.class);
            // If LoginActivity is already in the task, the screens above it are closed and that
            // instance is reused.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // False tells the calling guard to skip its handler.
            return false;
        }
        return true;
    }

    private boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }
}
