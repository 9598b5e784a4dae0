/*
 * Adapts the header_refresh_load layout that HeaderRefreshView also uses to SmartRefreshLayout's
 * RefreshHeader contract, using only its PeasLoadingView. The layout calls onStartAnimator when
 * refreshing starts, which starts the loader, and onFinish, which stops it; the image in that
 * layout is not loaded here. Every drag, move, release and state callback is empty, so the header
 * shows no progress while being pulled.
 */
package com.brametra.magic_star.widgets.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brametra.magic_star.R;
import com.iigo.library.PeasLoadingView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HeaderRefreshfourPointView extends RelativeLayout implements RefreshHeader {
    private View rootView;
    private PeasLoadingView loadingView;

    public HeaderRefreshfourPointView(Context context) {
        this(context, null);
    }

    public HeaderRefreshfourPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.header_refresh_load, this);
        this.loadingView = (PeasLoadingView) rootView.findViewById(R.id.loadView);

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedBehind keeps the header in place behind the content, which slides away to reveal it
        // instead of the header moving.
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        loadingView.start();
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        loadingView.stop();
        // A finish duration of 0 lets the layout close the header right after the loader stops.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false declines horizontal drag support, in line with the empty
        // onHorizontalDrag.
        return false;
    }
}
