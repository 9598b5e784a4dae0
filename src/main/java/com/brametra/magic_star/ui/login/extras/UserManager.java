/*
 * Keeps the logged-in user in memory and mirrors it as JSON in shared preferences. getUser loads
 * the user lazily from the stored string the first time. setUser merges a few fields from the
 * previous user before saving, and clearUser removes both copies. Login state is simply whether
 * getUser finds a user.
 */
package com.brametra.magic_star.ui.login.extras;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.utils.SpUtils;

/**
 * 集中式用户管理器
 */
@Deprecated
public class UserManager {
    private static volatile UserManager instance;
    private final long DAY_SECONDS = 24 * 60 * 60;
    private final long WEEK_SECONDS = DAY_SECONDS * 7;
    private User currentUser = null;


    private UserManager() {

    }

    public static UserManager getInstance() {

        if (instance == null) {

            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    /**
     * 当前用户不为空，则认为用户登录了
     *
     * @return true = 已登录, false = 未登录
     */
    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * 获取当前登录的用户
     */
    public User getUser() {
        if (currentUser != null) {
            return currentUser;
        }
        // An empty or absent stored string means logged out. After one successful parse the cached
        // object is returned without rereading preferences, so later outside changes to that key
        // are not seen.
        String userStr = (String) SpUtils.get("SP_USER", "");
        if (TextUtils.isEmpty(userStr)) {
            return null;
        }

        this.currentUser = JSON.parseObject(userStr, User.class);

        return currentUser;
    }

    /**
     * 设置用户
     */
    public void setUser(User user) {
        // The new user keeps the previous payment flag, and also the previous union id unless that
        // was empty, so these values survive replacement. The merge compares only against the
        // in-memory user, so it does nothing until getUser or setUser has filled it.
        if(this.currentUser != null && user != null) {
            user.setHas_pay(this.currentUser.isHas_pay());
            if(!TextUtils.isEmpty(this.currentUser.getUnionid())) {
                user.setUnionid(this.currentUser.getUnionid());
            }
        }
        this.currentUser = user;
        if(this.currentUser != null) {
            this.currentUser.setLocalNeedDealPwd(true);
        }

        // Passing null still records a login time and still writes the stored user entry;
        // clearUser is the call that removes the key.
        saveLoginTime();
        SpUtils.put("SP_USER", JSON.toJSONString(this.currentUser));

    }

    /**
     * 清空用户
     */
    public void clearUser() {
        SpUtils.remove("SP_USER");
        this.currentUser = null;
    }


    /**
     * 保存上次登录时间
     */
    public void saveLoginTime() {
        // Stored as a decimal string of milliseconds since the epoch.
        SpUtils.put("SP_USER_LOGIN_TIME", String.valueOf(System.currentTimeMillis()));
    }

}
