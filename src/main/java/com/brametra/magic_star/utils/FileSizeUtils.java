/*
 * Formats a byte count with binary units, choosing B, KB, MB or GB by the 1024 boundaries and
 * printing two decimals.
 */
package com.brametra.magic_star.utils;

import java.text.DecimalFormat;

/**
 * 文件大小单位
 */
public class FileSizeUtils {

    public static String formatFileSize(long bytes){
        // The pattern "#.00" always prints two decimals, so 1536 bytes becomes 1.5 KB and prints
        // as "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (bytes == 0) {
            fileSizeString = "0B";
        } else if (bytes < 1024L) {
            fileSizeString = df.format((double) bytes ) + "B";

        } else if (bytes < 1048576L) {
            fileSizeString = df.format((double) bytes  / 1024) + "KB";
        } else if (bytes < 1073741824L) {
            fileSizeString = df.format((double) bytes  / (double) 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) bytes  / (double) 1073741824) + "GB";
        }
        return fileSizeString;
    }
}
