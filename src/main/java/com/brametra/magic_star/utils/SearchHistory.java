/*
 * Keeps up to eight recent search terms, newest first, as one comma-joined string in
 * SharedPreferences. addHistory moves a repeated term to the front and drops the oldest past the
 * limit, getHistory splits the string back into a list, and clearHistory wipes the whole file for
 * the current token.
 */
package com.brametra.magic_star.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索历史记录
 */
public class SearchHistory {
    /**
     * Both names embed the current token, so each token keeps its own history. The token is read
     * on each call.
     */
    private static final String PREFS_NAME = "superservice_ly_";
    private static final String HISTORY_KEY = "linya_history_";

    private static String prefsName() {
        return PREFS_NAME + MyApplication.getInstance().getToken();
    }

    private static String historyKey() {
        return HISTORY_KEY + MyApplication.getInstance().getToken();
    }

    public static void addHistory(String history) {
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences(prefsName(), 0);
        if (TextUtils.isEmpty(history)) {
            return;
        }
        // split drops trailing empty strings, so a stored "a,b," reads as a and b; a term
        // containing a comma comes back as separate terms.
        String[] str = (preferences.getString(historyKey(), "")).split(",");
        List<String> historypool = new ArrayList<>(Arrays.asList(str));
        SharedPreferences.Editor edit = preferences.edit();
        int count = 8;
        if (historypool.size() > 0) {
            for (int i = 0; i < historypool.size(); i++) {
                if (history.equals(historypool.get(i))) {
                    historypool.remove(i);
                    break;
                }
            }
            // Example: stored "a,b," plus b removes b, inserts it first and saves "b,a,".
            historypool.add(0, history);
            // Removing one element is enough because the list grows by at most one per call.
            if (historypool.size() > count) {
                historypool.remove(historypool.size() - 1);
            }
            StringBuilder historybf = new StringBuilder();
            int size = historypool.size();
            for (int i = 0; i < size; i++) {
                historybf.append(historypool.get(i) + ",");
            }
            edit.putString(historyKey(), historybf.toString());
            // commit writes synchronously, unlike the apply used by clearHistory.
            edit.commit();

        } else {
            edit.putString(historyKey(), history + ",");
            edit.commit();
        }
    }

    public static List<String> getHistory() {
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences(prefsName(), 0);
        String[] history = (preferences.getString(historyKey(), "")).split(",");
        List<String> historyPool = new ArrayList<>(Arrays.asList(history));
        // An empty stored string splits into one empty element, which is removed so no history
        // yields an empty list.
        if (historyPool.size() == 1 && historyPool.get(0).equals("")) {
            historyPool.clear();
        }
        return historyPool;
    }

    public static void clearHistory() {
        Context context = MyApplication.getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName(), 0).edit();
        editor.clear();
        editor.apply();
    }
}
