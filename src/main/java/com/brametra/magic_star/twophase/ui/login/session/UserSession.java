/*
 * Singleton that holds the signed-in User, cached in memory and saved as fastjson text in shared
 * preferences along with a login time in milliseconds. Both saving a user and restoring one from
 * storage reset that time.
 */
package com.brametra.magic_star.twophase.ui.login.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.utils.SpUtils;

import debug.log.Logger;

public class UserSession {

    private final long secondsPerDay = 60 * 60 * 24;
    private final long secondsPerWeek = secondsPerDay * 7;
    private static volatile UserSession instance;
    private User user;

    private UserSession() {

    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public User getUser() {
        if (user != null) {
            return user;
        }
        String userString = (String) SpUtils.get("SP_USER", "");
        if (TextUtils.isEmpty(userString)) {
            return null;
        } else {
            // Restoring from storage counts as a fresh login, so the time is reset before the user
            // is parsed.
            saveLoginTime();
            user = JSON.parseObject(userString, User.class);
        }
        return user;
    }

    public void saveUser(User user) {
        this.user = user;
        saveLoginTime();
        SpUtils.put("SP_USER", JSON.toJSONString(this.user));
    }

    public void clearUser() {
        SpUtils.remove("SP_USER");
        // Clearing the session also blanks the app-wide token.
        MyApplication.getInstance().saveToken("");
        user = null;
    }

    public void saveLoginTime() {
        SpUtils.put("SP_USER_LOGIN_TIME", String.valueOf(System.currentTimeMillis()));
    }

    // Logs the number of whole days since the stored login time
    public void logLeftTime() {
        if (getUser() == null) {
            return;
        }
        // The "0" default measures from the epoch. A login three days ago gives 259,200,000 ms /
        // 1000 = 259,200 s / 86,400 = 3, and long division drops any fraction of a day.
        long loginTime = Long.parseLong(String.valueOf(SpUtils.get("SP_USER_LOGIN_TIME", "0")));
        Logger.log("left time is %s", ((System.currentTimeMillis() - loginTime) / 1000) / secondsPerDay);
    }
}
