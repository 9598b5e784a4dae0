/*
 * Formats dates as strings in fixed patterns with the China locale, picks a pattern by how recent
 * a date is, and parses a string back into Unix seconds. Each method builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls or threads.
 */
package com.brametra.magic_star.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateFormatUtils {

    /**
     * Patterns for SimpleDateFormat; the slash and seconds variants below are built by
     * concatenating the shorter date pattern with a time part.
     */
    private static String FORMAT_HM = "HH:mm";
    private static String FORMAT_MD_HM = "MM/dd HH:mm";
    private static String FORMAT_YMD = "yyyy-MM-dd";
    public static String FORMAT_YMD_HM = "yyyy-MM-dd HH:mm";
    public static String FORMAT_SLASH_YMD = "yyyy/MM/dd";
    public static String FORMAT_SLASH_YMD_HM = FORMAT_SLASH_YMD + " HH:mm";
    public static String FORMAT_YMD_HMS = FORMAT_YMD + " HH:mm:ss";
    private static String FORMAT_COMPACT = "yyyyMMddHHmmss";

    private static String FORMAT_DATE_ONLY = "yyyy-MM-dd";

    private static String FORMAT_CN_YMD = "yyyy年MM月dd号";
    private static String FORMAT_CN_YMD_HM = "yyyy年MM月dd号 HH时mm分";
    private static String FORMAT_CN_MD = "MM月dd日";


    public static String formatMdHm(Date date){
        return new SimpleDateFormat(FORMAT_MD_HM, Locale.CHINA).format(date);
    }
    public static String formatCnDate(Date date) {
        return new SimpleDateFormat(FORMAT_CN_YMD, Locale.CHINA).format(date);
    }

    public static String formatCnDateTime(Date date) {
        return new SimpleDateFormat(FORMAT_CN_YMD_HM, Locale.CHINA).format(date);
    }

    public static String formatCnMonthDay(Date date) {
        return new SimpleDateFormat(FORMAT_CN_MD, Locale.CHINA).format(date);
    }

    public static String formatDateTimeMinute(Date date) {
        return new SimpleDateFormat(FORMAT_YMD_HM, Locale.CHINA).format(date);
    }

    public static String formatSlashDateTime(Date date) {
        return new SimpleDateFormat(FORMAT_SLASH_YMD_HM, Locale.CHINA).format(date);
    }

    public static String formatDateTimeSeconds(Date date) {
        return new SimpleDateFormat(FORMAT_YMD_HMS, Locale.CHINA).format(date);
    }

    /**
     * 根据时间智能格式化
     * @param date
     * @return 当天时间返回 HH:mm 、当年时间返回 MM/dd HH:mm 、 更早返回 yyyy-MM-dd
     */
    public static String formatSmart(Date date) {

        // todayStart becomes the current day at 00:00:00 and yearStart the first day of the
        // current year at 00:00:00, both in the default time zone, while the milliseconds of the
        // moment of the call stay in place.
        Calendar today = Calendar.getInstance();

        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        todayStart.set(Calendar.DATE, today.get(Calendar.DATE));
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        Calendar yearStart = Calendar.getInstance();
        yearStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yearStart.set(Calendar.MONTH, 0);
        yearStart.set(Calendar.DATE, 1);
        yearStart.set(Calendar.HOUR_OF_DAY, 0);
        yearStart.set(Calendar.MINUTE, 0);
        yearStart.set(Calendar.SECOND, 0);

        Calendar targetDay = Calendar.getInstance();
        targetDay.setTime(date);

        // Comparisons are strict: anything after the start of today, future times included, shows
        // only hour and minute; earlier times this year show month, day and time; the rest,
        // including a moment equal to either boundary, show the full date.
        if (targetDay.after(todayStart)) {//比今天晚，格式化成“13:10”
            return new SimpleDateFormat(FORMAT_HM, Locale.CHINA).format(date);
        } else if (targetDay.before(todayStart) && targetDay.after(yearStart)) {
            return new SimpleDateFormat(FORMAT_MD_HM, Locale.CHINA).format(date);
        } else {
            return new SimpleDateFormat(FORMAT_YMD, Locale.CHINA).format(date);
        }

    }

    /**
     * Parses with the given pattern in the default locale and drops the millisecond remainder, so
     * a parsed time of 90500 ms after the epoch returns 90; a parse failure is logged and returns
     * 0.
     */
    public static long parseUnixSeconds(String dateString, String format) {
        long time = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(dateString);
            time = date.getTime();
            time = time / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


}
