/*
 * Builds a pull-to-refresh header for SmoothRefreshLayout from header_refresh_load: a
 * PeasLoadingView plus an image that Glide fills from the head_gif resource. The layout sizes it
 * through getCustomHeight, a fixed 80 passed through DensityUtils.dp2px, and drives the loader
 * through the IRefreshView callbacks: start in onRefreshBegin, stop in onReset, onRefreshPrepare
 * and onRefreshComplete. It keeps no state beyond its two view references, so one instance can
 * repeat the refresh cycle.
 */
package com.brametra.magic_star.widgets.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.brametra.magic_star.R;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.iigo.library.PeasLoadingView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class HeaderRefreshView<T extends IIndicator> extends RelativeLayout implements IRefreshView<T> {
    private View rootView;
    private PeasLoadingView loadingView;


    public HeaderRefreshView(Context context) {
        this(context, null);
    }

    public HeaderRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.header_refresh_load, this);
        this.loadingView = (PeasLoadingView) rootView.findViewById(R.id.loadView);
        ImageView mImgGif = (ImageView) rootView.findViewById(R.id.image_head_gif);
        // The image is loaded once here, bound to the given context, rather than on each refresh.
        Glide.with(context).load(R.mipmap.head_gif).into(mImgGif);

    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 1;
    }

    @Override
    public int getCustomHeight() {
        return DensityUtils.dp2px(80);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        loadingView.stop();
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        // Stopping before a refresh begins keeps the loader idle while the user is still pulling.
        loadingView.stop();
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, T footer) {
        loadingView.start();
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean success) {
        loadingView.stop();
    }


    @Override
    public void onFingerUp(SmoothRefreshLayout frame, T header) {
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, T header) {
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, T header) {
    }
}
