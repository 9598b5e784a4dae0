// Stand-in for lib_zxing's DisplayUtil (com.uuzuche.lib_zxing, not served here): screen metrics and dp→px.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {

    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;
    public static int densityDPI;

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
