/*
 * Process-wide singleton that holds a user slot and a string-keyed map. Only removal from the map
 * is exposed; it returns the removed value, or null when the key was absent.
 */
package com.brametra.magic_star.ui.login.extras;

import com.brametra.magic_star.model.User;

import java.util.HashMap;

public class LoginCache {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static LoginCache instance;
    private User user = null;
    private HashMap<String, Object> cache = new HashMap<>();

    private LoginCache() {
    }

    public static LoginCache getInstance() {
        if (instance == null) {
            synchronized (LoginCache.class) {
                if (instance == null) {
                    instance = new LoginCache();
                }
            }
        }
        return instance;
    }

    public Object removeCache(Object key) {
        return cache.remove(key);
    }

}
