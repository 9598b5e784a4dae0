/*
 * Stores string values in one named SharedPreferences file through a single shared instance.
 */
package com.brametra.magic_star.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static SharedPreferences prefs;
    private static final PrefsHelper INSTANCE = new PrefsHelper();

    //SP实例化
    @SuppressLint("WrongConstant")
    public static PrefsHelper getInstance(Context context) {
        // Reopens the static prefs on every call, so put and get need getInstance to have run at
        // least once; a missing key reads as an empty string.
        prefs = context.getSharedPreferences("SP_LIST_DATA_SAVE", 32768);
        return INSTANCE;
    }

    //存放内容
    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    //获取内容
    public String get(String key) {
        return prefs.getString(key, "");
    }
}
