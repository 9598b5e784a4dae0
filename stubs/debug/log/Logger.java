// Stand-in for the app's static printf-style debug logger (obfuscated, not served here): formats the
// message with String.format and writes it to android.util.Log; Throwables are logged with their stack trace.
package debug.log;

import android.util.Log;

import java.util.IllegalFormatException;

public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(message);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void a(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void a(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
