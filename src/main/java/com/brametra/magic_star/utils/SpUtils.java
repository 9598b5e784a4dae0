/*
 * Stores and reads single values in one private SharedPreferences file, picking the typed put or
 * get by the runtime class of the value or the default. Writes go through apply, so they return at
 * once and are saved in the background. get must be called with a default of the same type that
 * put stored, or the typed getter throws ClassCastException.
 */
package com.brametra.magic_star.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brametra.magic_star.MyApplication;

/**
 * Key-value store in the app's SharedPreferences. get returns the stored value in the type of the
 * default (String, Boolean, Integer, Long or Float), or the default when the key is absent.
 */
public class SpUtils {
    private static final String FILE_NAME = "magic_star_sp";

    private static SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString text, and null is passed
            // on as null; reading such a value back needs a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
