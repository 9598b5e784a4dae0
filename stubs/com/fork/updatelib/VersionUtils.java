// Stand-in for com.fork.updatelib (app-update library, not served here): the app version sent with requests,
// i.e. the installed versionName.
package com.fork.updatelib;

import android.content.Context;

public class VersionUtils {

    public static String getVersion(Context context) {
        return AppVersionUtil.getVersionName(context);
    }
}
