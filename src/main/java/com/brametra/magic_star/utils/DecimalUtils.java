package com.brametra.magic_star.utils;

import android.text.TextUtils;

/**
 * Reads decimal places from number text, and checks text before it goes into a URL.
 */
public class DecimalUtils {

    private DecimalUtils() {
    }

    /**
     * Digits after the decimal point: "12.345" gives 3, "12" and "12." give 0, null gives 0.
     */
    public static int countDecimalDigits(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }
        int dot = number.indexOf('.');
        return dot < 0 ? 0 : number.length() - dot - 1;
    }

    /**
     * Same count as countDecimalDigits.
     */
    public static int countDecimals(String number) {
        return countDecimalDigits(number);
    }

    /**
     * Same count as countDecimalDigits.
     */
    public static int getDecimalCount(String number) {
        return countDecimalDigits(number);
    }

    /**
     * True when the text holds a character that must be percent-encoded in a URL path, i.e.
     * anything but ASCII letters, digits and - _ . ~ (Chinese tag names, spaces ...).
     */
    public static boolean needsEncoding(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean plain = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~';
            if (!plain) {
                return true;
            }
        }
        return false;
    }
}
