package com.brametra.magic_star.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position, fades in the background of a title bar as it
 * scrolls, and can toggle a floating header.
 */
public class ObserverScrollview extends ScrollView {

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private ScrollListener scrollListener;
    private View alphaView;

    public ObserverScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The view's background goes from transparent at the top to opaque after scrolling by the
     * view's own height.
     */
    public void setAlphaView(View view) {
        this.alphaView = view;
        updateAlpha(getScrollY());
    }

    /**
     * Shows floatView once the scroll passes threshold pixels, hides it above.
     */
    public void updateFloatView(View floatView, int scrollY, int threshold) {
        floatView.setVisibility(scrollY >= threshold ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateAlpha(t);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private void updateAlpha(int scrollY) {
        if (alphaView == null || alphaView.getBackground() == null) {
            return;
        }
        int range = Math.max(1, alphaView.getHeight());
        Drawable background = alphaView.getBackground().mutate();
        background.setAlpha(Math.min(255, Math.max(0, scrollY * 255 / range)));
    }
}
