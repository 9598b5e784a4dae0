/*
 * Parses and formats decimal numbers and does two-decimal rounding or truncation; the add,
 * multiply and divide helpers pass each double through its shortest decimal string into BigDecimal
 * so results avoid binary fraction noise.
 */
package com.brametra.magic_star.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class NumberUtils {
    private static final Integer SCALE = 2;

    /**
     * 格式化strnumber
     * @param strNumber
     * @return
     */
    public static String formatStringNumber(String strNumber){
        // Null or empty input gives "0"; text that is not a number throws NumberFormatException
        // from parseDouble.
        if(TextUtils.isEmpty(strNumber)){
            return "0";
        }
        Double number = Double.parseDouble(strNumber);
        return NumberUtils.formatNumberNoGrouping(number);
    }

    public static double parseDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // BigDecimal rejects non-numeric text with NumberFormatException, while null or empty
        // input has already returned 0.
        BigDecimal bd = new BigDecimal(str);
        return bd.doubleValue();
    }

    public static String formatNumber(Double number) {
        return formatNumberNoGrouping(number);
    }

    /**
     * 四舍五入保留两位小数
     *
     * @param value 保留两位小数值
     * @return
     */
    public static double roundTwoDecimals(double value) {
        // Math.round rounds halves up, so 3.14159 gives 314.159, rounds to 314 and returns 3.14.
        long v1 = Math.round(value * 100);
        double v2 = v1 / 100.0;
        return v2;
    }

    /**
     * 舍尾保留两位小数
     * @param value
     * @return
     */
    public static double truncateTwoDecimals(double value) {
        // BigDecimal.valueOf takes the shortest decimal form and cuts, never rounds. For example,
        // 12.3456 gives 12.34.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    /**
     * 格式化数字，不使用千分位分组，最多保留8位小数
     * @param number
     * @return
     */
    public static String formatNumberNoGrouping(Double number) {
        // Uses the default locale's symbols, prints up to 8 fraction digits and no grouping
        // separators, so 1234567.5 prints as 1234567.5 in a dot-decimal locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(8);
        formatter.setGroupingUsed(false);
        return formatter.format(number);
    }

    /**
     * 浮点数转double
     * @param number
     * @return
     */
    public static double toPlainDouble(Double number) {
        BigDecimal b = new BigDecimal(number.toString());
        return b.doubleValue();
    }

    public static Double add2(Double v1, Double v2) {
        // Double.toString yields the shortest decimal form, so 0.1 plus 0.2 gives 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        double r = b1.add(b2).doubleValue();
        return r;
    }


    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static Double multiply2(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        double r = b1.multiply(b2).doubleValue();
        return r;
    }

    public static Double divide2(Double v1, Double v2, Integer scale) {

        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds the quotient half up to scale digits, so 2 divided by 3 at scale 2 gives 0.67; a
        // zero divisor makes BigDecimal throw ArithmeticException.
        double r = b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
        return r;
    }
}
