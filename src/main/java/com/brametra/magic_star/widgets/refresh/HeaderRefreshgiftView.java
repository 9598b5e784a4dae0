/*
 * Shows a looping Lottie animation, happy_gift.json at double speed, as a SmartRefreshLayout
 * header inflated from header_refresh_lottie. The animation's progress is moved at two points:
 * onReleased rewinds it to the start, onStartAnimator plays it, and onFinish sets it to 0.6 before
 * cancelling playback. The header translates with the content and ignores drag, move and state
 * callbacks.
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
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HeaderRefreshgiftView extends RelativeLayout implements RefreshHeader {

    private LottieAnimationView loadingView;
    private View rootView;

    public HeaderRefreshgiftView(Context context) {
        this(context, null);
    }

    public HeaderRefreshgiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.header_refresh_lottie, this);
        this.loadingView = (LottieAnimationView) rootView.findViewById(R.id.loadView);

        loadingView.setAnimation("happy_gift.json");
        // 无限循环
        loadingView.setRepeatCount(-1);
        // A speed of 2 plays the animation twice as fast as its authored timing.
        loadingView.setSpeed(2);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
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
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Rewinding on release makes each refresh start the animation from its first frame rather
        // than where the last one stopped.
        loadingView.setProgress(0f);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Progress is a fraction of the timeline, so a 100-frame animation jumps to frame 60
        // before playback is cancelled.
        loadingView.setProgress(0.6f);
        loadingView.cancelAnimation();
        // 0 tells the layout not to wait on a finishing animation before closing.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
