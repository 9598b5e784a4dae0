// Stand-in for MNProgressHUD's MDialogConfig (com.maning.mndialoglibrary, not served here): the look and
// behaviour of the progress dialog, built with MDialogConfig.Builder.
package com.maning.mndialoglibrary.config;

import android.graphics.Color;

public class MDialogConfig {

    public boolean canceledOnTouchOutside = false;
    public boolean cancelable = false;
    public int backgroundWindowColor = Color.TRANSPARENT;
    public int backgroundViewColor = Color.parseColor("#b2000000");
    public float cornerRadius = 6;
    public int progressColor = Color.WHITE;
    public int textColor = Color.WHITE;
    public float textSize = 14;

    public static class Builder {

        private final MDialogConfig config = new MDialogConfig();

        public MDialogConfig build() {
            return config;
        }
    }
}
