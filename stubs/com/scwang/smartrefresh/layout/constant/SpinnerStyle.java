// Stand-in for SmartRefreshLayout 1.1.x (not served here): how a header/footer moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves along with the content edge, laid out outside the content. */
    Translate,
    /** Stays still behind the content, which slides away to show it. */
    FixedBehind,
    /** Grows with the pulled distance, always filling the gap above/below the content. */
    Scale
}
