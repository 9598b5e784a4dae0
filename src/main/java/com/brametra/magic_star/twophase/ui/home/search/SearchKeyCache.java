/*
 * Persists the search keys as one JSON array string in SpUtils under a fixed key. getKeys parses
 * the string back, or returns a new empty list when nothing is stored. saveKeys replaces the whole
 * stored list, so callers must pass the complete list each time.
 */
package com.brametra.magic_star.twophase.ui.home.search;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyCache {
    public static List<String> getKeys() {
        String jsonStr = (String) SpUtils.get("SP_HIIONE_SEARCH_KEY_CACHE", "");
        if (TextUtils.isEmpty(jsonStr)) {
            return new ArrayList<>();
        }
        // Returns the list that fastjson parses from the stored array string.
        return JSON.parseArray(jsonStr, String.class);
    }

    public static void saveKeys(List<String> keys) {
        SpUtils.put("SP_HIIONE_SEARCH_KEY_CACHE", JSON.toJSONString(keys));
    }
}
