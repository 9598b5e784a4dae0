/*
 * Small text-input helpers, available through a lazily created singleton.
 */
package com.brametra.magic_star.twophase.ui.login.view;

import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputHelper {
    private static class SingletonHolder {
        /**
         * The holder class is loaded only on the first getInstance call, which is when this
         * instance is created.
         */
        private static InputHelper instance = new InputHelper();
    }

    public static InputHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void setSizedHint(EditText editText, String hint, int size) {
        SpannableString ss = new SpannableString(hint);
        // The second argument, true, makes size a dip value rather than pixels.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        ss.setSpan(ass, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    public String stripNonDigits(final String input) {
        // Removes each "+86" and then any other non-digit character. For example, "+86 12-34"
        // becomes "1234".
        Pattern p = Pattern.compile("(\\+86)|[^0-9]");
        Matcher m = p.matcher(input);
        return m.replaceAll("");
    }
}
