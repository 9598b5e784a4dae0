package com.brametra.magic_star.widgets.datetimepicker.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * The form TimePickerView.getTime() and getCurrentTime() produce.
     */
    static final String PICKER_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Now, as "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(PICKER_FORMAT, Locale.getDefault()).format(new Date());
    }

    /**
     * Re-formats a "yyyy-MM-dd HH:mm" time with pattern; a time that does not parse is returned
     * as it is.
     */
    public static String formatDate(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(PICKER_FORMAT, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
