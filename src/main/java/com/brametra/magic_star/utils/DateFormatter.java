/*
 * Converts a string of Unix seconds into a "yyyy-MM-dd HH:mm" text in the device's default time
 * zone.
 */
package com.brametra.magic_star.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
   public static String formatTimestamp(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long millis = Long.valueOf(timestamp);
        // Seconds become milliseconds: "60" gives 60000 ms, which is 00:01 past the epoch in UTC.
        // Non-numeric text fails earlier, in Long.valueOf.
        return sdf.format(new Date(millis * 1000L));
    }
}
