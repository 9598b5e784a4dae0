/*
 * Enlarges a header view while the user pulls down at the top of the scroll, then shrinks it back
 * after release. dispatchTouchEvent starts a pull on a downward move at scroll position 0. It
 * tracks offset from finger movement, clamped to maxOffset, and sets the header height to its
 * starting height plus half the offset. On lift or cancel, zoomHandler cuts offset by 25 every 10
 * ms until the header is back to its starting height. offset is -1 when idle; otherwise
 * onTouchEvent stops normal scrolling.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.brametra.magic_star.R;

/**
 * 在顶部下拉时放大头部视图的ScrollView
 */

public class ZoomScrollView extends ScrollView {
    private int maxOffset;

    private View scrollContent;
    private float lastTouchY;
    /**
     * -1 means idle; 0 to maxOffset is the current pull distance in pixels.
     */
    private int offset = -1;
    /**
     * Header height recorded when a pull starts; every resize is relative to it.
     */
    private int baseHeight = 0;
    private int contentId;

    public ZoomScrollView(Context context) {
        super(context);
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Resolved after inflation because the header is a child in the layout; if it is not
        // found, scrollContent stays null and dispatchTouchEvent leaves zooming off.
        scrollContent = findViewById(contentId);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.ObservableScrollView);
        //两个属性：1.头部区域放大的最大高度；2.放大视图的ID
        contentId = t.getResourceId(1, -1);
        maxOffset = t.getDimensionPixelOffset(0, 0);
        t.recycle();
    }

    private ScrollListener scrollListener = null;

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every move, so children stop receiving a gesture once the finger moves.
        if (ev.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        else
            return false;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (scrollContent == null || maxOffset == 0) { //没配置图片放大或者没找到图片控件则不处理
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getAction();
        //手指抬起或滑动取消时，都需要重置。
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            if (offset != -1) {
                // Clears any pending step before starting a new shrink, so only one chain of steps
                // runs.
                zoomHandler.removeMessages(1);
                zoomHandler.sendEmptyMessageDelayed(1, 10);
            }
            return super.dispatchTouchEvent(ev);
        }

        if (action == MotionEvent.ACTION_MOVE) {
            //move事件，拿到y值的变化，如果偏移量慢慢变大，则放大图片
            float y = ev.getY();
            float gap = y - lastTouchY;
            lastTouchY = y;
            float gu = Math.abs(gap);

            // During a pull, moves of more than 1 px change offset; e.g. offset 40 and a 30 px
            // downward move give 70, and the header becomes baseHeight + 35.
            if (offset >= 0 && gu > 1) {
                offset += gap;
                if (offset < 0) {
                    offset = 0;
                } else if (offset > maxOffset) {
                    offset = maxOffset;
                }
                ViewGroup.LayoutParams params = scrollContent.getLayoutParams();
                // Adds half the offset, so the header grows at half the finger's speed.
                params.height = baseHeight + offset / 2;
                scrollContent.setLayoutParams(params);

                if (offset == 0) {
                    // Pushing all the way back to 0 ends the pull and returns to normal scrolling.
                    offset = -1;
                }
                // The event is not passed to super, so nothing scrolls while the header is
                // stretched.
                return false;
            } else if (isAtTop() && gu > 0 && gap >= 1) {
                if (isAtTop()) {//记录初始的触摸位置、偏移量和头部视图的高度
                    this.lastTouchY = y;
                    this.offset = 0;
                    this.baseHeight = scrollContent.getHeight();
                    return true;
                }
            }
        }
        //这里是其他事件
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a pull or shrink, normal scrolling is suppressed.
        if (offset != -1) {
            Log.i("ScrollView", "onTouchEvent");
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    private Handler zoomHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //逐步缩回头部视图的高度
            offset -= 25;
            if (offset < 0) {
                offset = 0;
            }
            ViewGroup.LayoutParams params = scrollContent.getLayoutParams();
            params.height = baseHeight + offset / 2;
            scrollContent.setLayoutParams(params);

            if (offset != 0) {
                zoomHandler.sendEmptyMessageDelayed(1, 10);
            } else {
                // Returns to idle so a new pull can start.
                offset = -1;
            }
        }
    };

    protected boolean isAtTop() {
        // True only when the content is scrolled to its very top.
        return this.getScrollY() == 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Passes each scroll change to the listener, if one is set.
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        void onScrollChanged2(ZoomScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
