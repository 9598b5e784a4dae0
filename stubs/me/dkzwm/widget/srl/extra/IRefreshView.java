// Stand-in for SmoothRefreshLayout 1.6.x (not served here): a header or footer view of SmoothRefreshLayout and the
// moments it is told about.
package me.dkzwm.widget.srl.extra;

import android.support.annotation.NonNull;
import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

public interface IRefreshView<T extends IIndicator> {

    byte TYPE_HEADER = 0;
    byte TYPE_FOOTER = 1;

    /** Laid out beside the content and moved with it. */
    byte STYLE_DEFAULT = 0;
    /** Stretched to fill the gap the content leaves. */
    byte STYLE_SCALE = 1;

    /** TYPE_HEADER or TYPE_FOOTER. */
    int getType();

    /** STYLE_DEFAULT or STYLE_SCALE. */
    int getStyle();

    /** Height (px) at which releasing starts refreshing/loading; 0 or less means the measured height. */
    int getCustomHeight();

    @NonNull
    View getView();

    void onFingerUp(SmoothRefreshLayout layout, T indicator);

    void onReset(SmoothRefreshLayout layout);

    void onRefreshPrepare(SmoothRefreshLayout layout);

    void onRefreshBegin(SmoothRefreshLayout layout, T indicator);

    void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful);

    void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, T indicator);

    void onPureScrollPositionChanged(SmoothRefreshLayout layout, byte status, T indicator);
}
