/*
 * Collects device identifiers and build facts as strings. The two telephony getters return ""
 * rather than null when the service is missing, the value is null or the permission is refused,
 * while the Build getters pass the system fields through.
 */
package com.brametra.magic_star.utils.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device facts for the DevicePhone report. IMEI and IMSI need READ_PHONE_STATE and come back as
 * "" when the system refuses them.
 */
public class DeviceIds {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager yields null here, which the next line turns into "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * e.g. "zh-CN".
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // Joins language and country with a hyphen; when no country is set, the result ends in a
        // bare hyphen, e.g. "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
