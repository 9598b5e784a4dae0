/*
 * Overlays a thin horizontal progress bar on a web view and drives it from the page-load progress
 * reported to its own WebChromeClient. Progress under 100 animates the bar from its current value,
 * while reaching 100 starts a fade-out whose end listener hides and resets the bar. The fields
 * lastProgress, completed and fadeAnimator carry state between callbacks so that a new load can
 * interrupt a running fade.
 */
package com.brametra.magic_star.widgets.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.brametra.magic_star.R;
import com.brametra.magic_star.utils.display.DensityUtils;

public class ProgressWebView extends WebView {

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            lastProgress = progressBar.getProgress();
            if (newProgress < 100) {
                // Cancelling the fade runs its end listener, which sets the bar to 0, hides it and
                // clears completed, so lastProgress must be read again and the bar made visible
                // before animating.
                if (fadeAnimator != null && fadeAnimator.isRunning()) {
                    fadeAnimator.cancel();
                    lastProgress = progressBar.getProgress();
                }
                if (progressBar.getVisibility() == GONE){
                    progressBar.setVisibility(VISIBLE);
                }
                animateProgress(newProgress);
            } else if (newProgress >= 100) {
                // Further callbacks at 100 for the same load are ignored until the fade's end
                // listener clears completed.
                if(completed){
                    return;
                }
                completed = true;
                progressBar.setProgress(newProgress);
                fadeOut(progressBar.getProgress());
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private ProgressBar progressBar;

    private int lastProgress;

    private boolean completed = false;

    private ObjectAnimator fadeAnimator;

    public ProgressWebView (Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView (Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView (Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // WebView positions children with AbsoluteLayout params, so the bar is given a 3dp height,
        // full width and a position at the top-left corner.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(3.0f), 0, 0);
        progressBar.setLayoutParams(lp);
        Drawable drawable = context.getResources().getDrawable(R.drawable.greenprogress);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (android.widget.AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        // Moving the bar to the current scroll offset keeps it pinned at the top of the visible
        // area instead of scrolling away with the page.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private void animateProgress(int newProgress) {
        // The bar animates from the previous value instead of jumping, for example from 30 to 60
        // over 300 ms with a decelerating curve.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress",
                lastProgress, newProgress);
        animator.setDuration(300L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void fadeOut(final int startProgress) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "alpha",
                1.0f, 0.0f);
        animator.setDuration(1500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = animation.getAnimatedFraction();
                // Fills the remaining range while fading, for example startProgress 70 at fraction
                // 0.5 gives 70 + 30 * 0.5 = 85; since fadeOut is called right after
                // setProgress(100) with the default maximum of 100, the start is 100 and the value
                // stays put.
                int max = 100 - startProgress;
                progressBar.setProgress((int) (startProgress + max * alpha));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting alpha to 1 and clearing completed readies the hidden bar for the next
                // load.
                progressBar.setProgress(0);
                progressBar.setVisibility(GONE);
                progressBar.setAlpha(1.0f);
                completed = false;
            }
        });
        fadeAnimator = animator;
        animator.start();
    }
}
