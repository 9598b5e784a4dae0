package com.brametra.magic_star.utils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Identifiers of this device that need no permission.
 */
public class DeviceUtils {

    /**
     * Settings.Secure.ANDROID_ID, or "" when the system has none.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * A UUID derived from the ANDROID_ID, so it stays the same across launches.
     */
    public static String getUuid(Context context) {
        return UUID.nameUUIDFromBytes(getDeviceId(context).getBytes(Charset.forName("UTF-8"))).toString();
    }
}
