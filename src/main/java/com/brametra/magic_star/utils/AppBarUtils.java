package com.brametra.magic_star.utils;

import android.support.design.widget.AppBarLayout;

public class AppBarUtils {

    /**
     * Does current offset represent fully collapsed app bar
     *
     * @param appBarLayout current app bar layout
     * @param offset       current vertical offset
     */
    public static boolean isFullyCollapsed(AppBarLayout appBarLayout, int offset) {
        // Offsets are 0 when expanded and negative while collapsing. For example, a range of 200
        // is fully collapsed at -200.
        return appBarLayout.getTotalScrollRange() == Math.abs(offset);
    }

    /**
     * Is current offset at top of the app bar
     *
     * @param offset current vertical offset
     */
    public static boolean isOffsetAtTop(int offset) {
        return offset >= 0;
    }
}
