/*
 * Cycles one-line text notices in a ViewFlipper. setNotices rebuilds one single-line,
 * end-ellipsized TextView child per notice. startWithList then starts the timed flip only when
 * there are at least two children. On each flip, the new line slides up from below while the old
 * one slides out at the top.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Notices that scroll up one after another, one line each.
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Milliseconds between flips. With the 500 ms slide set in slide(), each move takes a sixth of
     * every cycle.
     */
    private static final int INTERVAL = 3000;

    /**
     * Holds copies of the references from the last list given, so later changes to the caller's
     * list don't change the count that startWithList checks.
     */
    private final List<String> notices = new ArrayList<>();

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The Y values are fractions of the view's own height. The incoming line moves from 1f
        // (one height below) to 0f (in place), and the outgoing one from 0f to -1f (one height
        // above).
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Replaces the notices without starting the scroll.
     */
    public void setNotices(List<String> notices) {
        // Stops first and never restarts, so after a call the flipper stays still until
        // startWithList runs, even if a longer list was scrolling before.
        stopFlipping();
        this.notices.clear();
        this.notices.addAll(notices);
        removeAllViews();
        for (String notice : this.notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
    }

    /**
     * Shows the notices and scrolls through them when there is more than one.
     */
    public void startWithList(List<String> notices) {
        setNotices(notices);
        if (this.notices.size() > 1) {
            startFlipping();
        }
    }
}
