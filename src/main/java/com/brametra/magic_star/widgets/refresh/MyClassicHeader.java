/*
 * Reuses HeaderRefreshView unchanged; both constructors pass straight through, so it gets the same
 * layout and loader.
 */
package com.brametra.magic_star.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class MyClassicHeader extends HeaderRefreshView {
    public MyClassicHeader(Context context) {
        this(context, null);
    }

    public MyClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
