// Stand-in for NoHttp 1.1.x (not served here): NoHttp's switchable logcat output.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private static final String TAG = "NoHttp";
    private static volatile boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String message) {
        if (sDebug) {
            Log.d(TAG, message);
        }
    }

    public static void w(Throwable e) {
        if (sDebug) {
            Log.w(TAG, e);
        }
    }
}
