/*
 * Shortens a count for display: values under 10000 print unchanged, larger ones are divided by the
 * biggest threshold they reach, cut (not rounded) to two decimals and given that threshold's
 * suffix.
 */
package com.brametra.magic_star.utils;

public class CountFormatter {

    private static int[] UNIT_THRESHOLDS = {10000, 100000000};

    private static String[] UNIT_SUFFIXES = {"w","亿"};

    public static String formatCount(double count) {
        String unitSuffix = "";
        int unitThresholdCount = UNIT_THRESHOLDS.length - 1;
        //小于1w 不进位
        if (count < UNIT_THRESHOLDS[0]) return NumberUtils.formatNumberNoGrouping(count);
        //大于1w倒序判断
        for (int unitIndex = unitThresholdCount; unitIndex >= 0; unitIndex--) {
            // Example: 123456 reaches only 10000, so it becomes 12.3456, is cut to 12.34 and
            // prints as 12.34w in a locale with a dot decimal separator.
            if (count >= UNIT_THRESHOLDS[unitIndex]) {
                count = count / UNIT_THRESHOLDS[unitIndex];
                unitSuffix = UNIT_SUFFIXES[unitIndex];
                break;
            }
        }
        //保留两位小数 格式化然后加上单位
        return NumberUtils.formatNumberNoGrouping(NumberUtils.truncateTwoDecimals(count)) + unitSuffix;
    }
}
