// Stand-in for SmartRefreshLayout 1.1.x (not served here): the handle a header/footer gets to the layout it sits in.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
