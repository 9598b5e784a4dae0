/*
 * Provides a SmartRefreshLayout footer that plays a looping Lottie animation, loading_data1.json,
 * while more data loads. The layout calls onStartAnimator to play it and onFinish to cancel it,
 * while setNoMoreData hides or shows the animation view without touching playback. Drag, move,
 * release and state callbacks are empty, so nothing reacts to the pull distance itself.
 */
package com.brametra.magic_star.widgets.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class FooterRefreshloadView extends RelativeLayout implements RefreshFooter {
    private LottieAnimationView loadingView;
    private View rootView;

    public FooterRefreshloadView(Context context) {
        this(context, null);
    }

    public FooterRefreshloadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.footer_refresh_lottie, this);
        this.loadingView = (LottieAnimationView) rootView.findViewById(R.id.loadView);

        // The animation is named by file, so it is looked up among the app's assets.
        loadingView.setAnimation("loading_data1.json");
        // 无限循环
        loadingView.setRepeatCount(-1);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is pulled up rather than
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        loadingView.playAnimation();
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
        loadingView.cancelAnimation();
        // Returning 0 as the finish duration lets the layout close the footer without waiting.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only visibility changes here; playback is controlled by onStartAnimator and onFinish.
        if (noMoreData) {
            loadingView.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Reports true for either value, telling the layout the footer handled the no-more-data
        // flag.
        return true;
    }

}
