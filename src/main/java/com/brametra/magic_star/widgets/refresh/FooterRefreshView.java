/*
 * Supplies a load-more footer for SmoothRefreshLayout: a circular ring inflated from
 * footer_refresh_load that the layout drives through IRefreshView callbacks. The layout reads
 * getType, getStyle and getCustomHeight to place the view, then calls the lifecycle hooks as a
 * load runs. customHeight is the only mutable state: onRefreshBegin grows it, and
 * onRefreshComplete shrinks it only once load-more is disabled, so the reported height depends on
 * which callbacks have already run.
 */
package com.brametra.magic_star.widgets.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brametra.magic_star.R;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.ldoublem.loadingviewlib.view.LVCircularRing;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class FooterRefreshView<T extends IIndicator> extends RelativeLayout implements IRefreshView<T> {
    private LVCircularRing loadingView;
    /**
     * Starts at 1, set to 50 in onRefreshBegin, and back to 1 only when frame.isDisabledPerformLoadMore() is true; it
     * never becomes 0.
     */
    private int customHeight = 1;
    private View rootView;

    public FooterRefreshView(Context context) {
        this(context, null);
    }

    public FooterRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.rootView = LayoutInflater.from(context).inflate(R.layout.footer_refresh_load, this);
        this.loadingView = (LVCircularRing) rootView.findViewById(R.id.loadView);

        loadingView.setBarColor(ContextCompat.getColor(context, R.color.color_fecf59));
        // The ring starts hidden; onRefreshBegin is the only place that shows it.
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getType() {
        // Returns 1 where HeaderRefreshView returns 0, so the layout treats this view as the other
        // kind of refresh view.
        return 1;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getCustomHeight() {
        // The stored value goes through DensityUtils.dp2px on every call, so a change to
        // customHeight shows up the next time the layout asks, e.g. 50 after onRefreshBegin
        // becomes dp2px(50).
        return DensityUtils.dp2px(customHeight);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        loadingView.stopAnim();
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        loadingView.stopAnim();
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, T footer) {
        loadingView.setVisibility(View.VISIBLE);
        customHeight = 50;
        loadingView.startAnim();
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean success) {
        loadingView.stopAnim();
        // While load-more stays enabled the ring remains visible at the taller height after
        // stopping, ready for the next load.
        if (frame.isDisabledPerformLoadMore()) {
            customHeight = 1;
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, T footer) {

    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, T footer) {

    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, T footer) {

    }
}
