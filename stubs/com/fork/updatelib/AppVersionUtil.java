// Stand-in for com.fork.updatelib (app-update library, not served here): reads the installed app's
// versionName from the PackageManager.
package com.fork.updatelib;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtil {

    /**
     * @return the versionName, or "" when the package can't be read
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
