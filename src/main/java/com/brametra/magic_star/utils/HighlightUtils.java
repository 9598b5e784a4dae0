/*
 * Marks every case-insensitive occurrence of a keyword in a text with a foreground colour span and
 * returns the spanned copy.
 */
package com.brametra.magic_star.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class HighlightUtils {

    /**
     * Colors every occurrence of keyword in text, ignoring case.
     */
    public static CharSequence highlight(int color, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Offsets found in lowerText are applied to the original text, so this relies on lowering
        // keeping each character at the same position.
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerKey = keyword.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            int end = start + lowerKey.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from end, not start + 1, keeps matches from overlapping: "aa" in
            // "aaa" is coloured once, from 0 to 2.
            start = lowerText.indexOf(lowerKey, end);
        }
        return spannable;
    }
}
