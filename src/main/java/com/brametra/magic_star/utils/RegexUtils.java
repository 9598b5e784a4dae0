package com.brametra.magic_star.utils;

import java.util.regex.Pattern;

/**
 * Pattern checks on user input.
 */
public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    /**
     * True for an 11-digit mobile number such as 13812345678; null or any other text gives false.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }
}
