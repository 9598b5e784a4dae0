// Stand-in for SmoothRefreshLayout 1.6.x (not served here): a ViewGroup around one content view that pulls out an
// IRefreshView header at the content's top (refresh) and a footer at its bottom (load more), moving the content with
// the finger, and tells an OnRefreshListener; it also refreshes on autoRefresh() and closes on refreshComplete().
package me.dkzwm.widget.srl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import java.util.ArrayDeque;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * Unlike SmoothRefreshLayout, which also takes part in nested scrolling as parent and child, this
 * stub reads only raw touch events in dispatchTouchEvent and decides whether the content can still
 * scroll by checking the first RecyclerView, AbsListView, ScrollView, NestedScrollView or WebView
 * found breadth-first under it.
 */
public class SmoothRefreshLayout extends ViewGroup {

    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    public static final byte SR_STATUS_LOADING_MORE = 4;
    public static final byte SR_STATUS_COMPLETE = 5;

    private static final float DEFAULT_RESISTANCE = 1.65f;
    private static final float MAX_MOVE_RATIO = 3f;

    private IRefreshView<IIndicator> mHeaderView;
    private IRefreshView<IIndicator> mFooterView;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private IIndicator.IOffsetCalculator mOffsetCalculator;

    private boolean mDisableRefresh = false;
    private boolean mDisableLoadMore = true;
    private boolean mDisablePerformRefresh = false;
    private boolean mDisablePerformLoadMore = false;
    private boolean mFooterDrawerStyle = false;
    private int mDurationToCloseHeader = 500;
    /**
     * Stays at 500 ms, since this stub has no setDurationToCloseFooter as SmoothRefreshLayout has.
     */
    private int mDurationToCloseFooter = 500;
    private final Paint mHeaderBackgroundPaint = new Paint();
    private final Paint mFooterBackgroundPaint = new Paint();
    private boolean mHasHeaderBackground;
    private boolean mHasFooterBackground;

    private byte mStatus = SR_STATUS_INIT;
    private final Indicator mIndicator = new Indicator();
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mMoving;
    private ValueAnimator mScroller;

    public interface OnRefreshListener {
        /** The header was released far enough, or autoRefresh() was called. */
        void onRefreshing();

        /** The footer was released far enough. */
        void onLoadingMore();
    }

    /** The indicator handed to the refresh views. */
    private static class Indicator implements IIndicator {
        int movingStatus = MOVING_CONTENT;
        int currentPos;
        int headerHeight;
        int footerHeight;

        @Override
        public int getMovingStatus() {
            return movingStatus;
        }

        @Override
        public int getCurrentPos() {
            return currentPos;
        }

        @Override
        public int getHeaderHeight() {
            return headerHeight;
        }

        @Override
        public int getFooterHeight() {
            return footerHeight;
        }
    }

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        if (mContent != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof IRefreshView)) {
                mContent = child;
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void setHeaderView(@NonNull IRefreshView header) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = header;
        addRefreshView(header, false);
    }

    @SuppressWarnings("unchecked")
    public void setFooterView(@NonNull IRefreshView footer) {
        if (mFooterView != null) {
            removeView(mFooterView.getView());
        }
        mFooterView = footer;
        addRefreshView(footer, mFooterDrawerStyle);
    }

    private void addRefreshView(IRefreshView view, boolean behindContent) {
        View v = view.getView();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (behindContent) {
            addView(v, 0, lp);
        } else {
            addView(v, lp);
        }
    }

    // ---- settings ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        mDisableRefresh = disable;
    }

    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    /** The header can still be pulled, but releasing it no longer starts a refresh. */
    public void setDisablePerformRefresh(boolean disable) {
        mDisablePerformRefresh = disable;
    }

    /** The footer can still be pulled, but releasing it no longer starts loading. */
    public void setDisablePerformLoadMore(boolean disable) {
        mDisablePerformLoadMore = disable;
    }

    public boolean isDisabledPerformLoadMore() {
        return mDisablePerformLoadMore;
    }

    /** The footer stays fixed behind the content, which slides up to uncover it. */
    public void setEnableFooterDrawerStyle(boolean enable) {
        mFooterDrawerStyle = enable;
        if (mFooterView != null) {
            removeView(mFooterView.getView());
            addRefreshView(mFooterView, enable);
        }
        requestLayout();
    }

    public void setHeaderBackgroundColor(@ColorInt int color) {
        mHeaderBackgroundPaint.setColor(color);
        mHasHeaderBackground = true;
        invalidate();
    }

    public void setFooterBackgroundColor(@ColorInt int color) {
        mFooterBackgroundPaint.setColor(color);
        mHasFooterBackground = true;
        invalidate();
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setIndicatorOffsetCalculator(IIndicator.IOffsetCalculator calculator) {
        mOffsetCalculator = calculator;
    }

    public boolean isRefreshing() {
        return mStatus == SR_STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == SR_STATUS_LOADING_MORE;
    }

    // ---- measure / layout ----

    private int headerHeight() {
        if (mHeaderView == null) {
            return 0;
        }
        int custom = mHeaderView.getCustomHeight();
        return custom > 0 ? custom : mHeaderView.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        if (mFooterView == null) {
            return 0;
        }
        int custom = mFooterView.getCustomHeight();
        return custom > 0 ? custom : mFooterView.getView().getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findContent();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            int mode = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            mContent.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, mode));
            contentHeight = mContent.getMeasuredHeight();
        }
        measureRefreshView(mHeaderView, width, true);
        measureRefreshView(mFooterView, width, false);
        mIndicator.headerHeight = headerHeight();
        mIndicator.footerHeight = footerHeight();
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? height : contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
    }

    private void measureRefreshView(IRefreshView view, int width, boolean header) {
        if (view == null) {
            return;
        }
        View v = view.getView();
        int custom = view.getCustomHeight();
        int heightSpec;
        if (view.getStyle() == IRefreshView.STYLE_SCALE) {
            boolean moving = header ? mIndicator.movingStatus == IIndicator.MOVING_HEADER
                    : mIndicator.movingStatus == IIndicator.MOVING_FOOTER;
            heightSpec = MeasureSpec.makeMeasureSpec(moving ? mIndicator.currentPos : 0, MeasureSpec.EXACTLY);
        } else if (custom > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(custom, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mContent != null && mContent.getVisibility() != GONE) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            View v = mHeaderView.getView();
            int top = mHeaderView.getStyle() == IRefreshView.STYLE_SCALE ? 0 : -v.getMeasuredHeight();
            v.layout(0, top, width, top + v.getMeasuredHeight());
        }
        if (mFooterView != null) {
            View v = mFooterView.getView();
            int top = mFooterDrawerStyle || mFooterView.getStyle() == IRefreshView.STYLE_SCALE
                    ? height - v.getMeasuredHeight() : height;
            v.layout(0, top, width, top + v.getMeasuredHeight());
        }
        applyPosition();
    }

    private void applyPosition() {
        int pos = mIndicator.currentPos;
        boolean header = mIndicator.movingStatus == IIndicator.MOVING_HEADER;
        boolean footer = mIndicator.movingStatus == IIndicator.MOVING_FOOTER;
        if (mContent != null) {
            mContent.setTranslationY(header ? pos : footer ? -pos : 0);
        }
        if (mHeaderView != null) {
            View v = mHeaderView.getView();
            v.setTranslationY(mHeaderView.getStyle() == IRefreshView.STYLE_SCALE ? 0 : header ? pos : 0);
            v.setVisibility(header && pos > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooterView != null) {
            View v = mFooterView.getView();
            boolean fixed = mFooterDrawerStyle || mFooterView.getStyle() == IRefreshView.STYLE_SCALE;
            v.setTranslationY(fixed ? 0 : footer ? -pos : 0);
            v.setVisibility(footer && pos > 0 ? VISIBLE : INVISIBLE);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int pos = mIndicator.currentPos;
        if (pos > 0 && mIndicator.movingStatus == IIndicator.MOVING_HEADER && mHasHeaderBackground) {
            canvas.drawRect(0, 0, getWidth(), pos, mHeaderBackgroundPaint);
        } else if (pos > 0 && mIndicator.movingStatus == IIndicator.MOVING_FOOTER && mHasFooterBackground) {
            canvas.drawRect(0, getHeight() - pos, getWidth(), getHeight(), mFooterBackgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    // ---- moving ----

    private void moveTo(int pos) {
        pos = Math.max(0, pos);
        if (pos == mIndicator.currentPos) {
            return;
        }
        mIndicator.currentPos = pos;
        IRefreshView<IIndicator> view = mIndicator.movingStatus == IIndicator.MOVING_HEADER ? mHeaderView
                : mIndicator.movingStatus == IIndicator.MOVING_FOOTER ? mFooterView : null;
        if (view != null && view.getStyle() == IRefreshView.STYLE_SCALE) {
            requestLayout();
        }
        applyPosition();
        if (view != null) {
            boolean pure = view == mHeaderView ? mDisablePerformRefresh : mDisablePerformLoadMore;
            if (pure) {
                view.onPureScrollPositionChanged(this, mStatus, mIndicator);
            } else {
                view.onRefreshPositionChanged(this, mStatus, mIndicator);
            }
        }
    }

    private void scrollTo(int pos, int duration, final Runnable onEnd) {
        if (mScroller != null) {
            mScroller.removeAllListeners();
            mScroller.cancel();
            mScroller = null;
        }
        if (pos == mIndicator.currentPos) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        mScroller = ValueAnimator.ofInt(mIndicator.currentPos, pos);
        mScroller.setDuration(duration);
        mScroller.setInterpolator(new DecelerateInterpolator());
        mScroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mScroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mScroller = null;
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mScroller.start();
    }

    private void tryToReset() {
        if (mIndicator.currentPos != 0 || mStatus == SR_STATUS_REFRESHING || mStatus == SR_STATUS_LOADING_MORE) {
            return;
        }
        mStatus = SR_STATUS_INIT;
        mIndicator.movingStatus = IIndicator.MOVING_CONTENT;
        if (mHeaderView != null) {
            mHeaderView.onReset(this);
        }
        if (mFooterView != null) {
            mFooterView.onReset(this);
        }
        applyPosition();
    }

    private final Runnable mResetAction = new Runnable() {
        @Override
        public void run() {
            tryToReset();
        }
    };

    private void startRefreshing() {
        mStatus = SR_STATUS_REFRESHING;
        if (mHeaderView != null) {
            mHeaderView.onRefreshBegin(this, mIndicator);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshing();
        }
    }

    private void startLoadingMore() {
        mStatus = SR_STATUS_LOADING_MORE;
        if (mFooterView != null) {
            mFooterView.onRefreshBegin(this, mIndicator);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onLoadingMore();
        }
    }

    /** Opens the header and starts refreshing as if it had been pulled; false when busy or refresh is off. */
    public boolean autoRefresh() {
        if (mStatus != SR_STATUS_INIT || mDisableRefresh || mHeaderView == null) {
            return false;
        }
        mStatus = SR_STATUS_PREPARE;
        mIndicator.movingStatus = IIndicator.MOVING_HEADER;
        mHeaderView.onRefreshPrepare(this);
        if (getMeasuredHeight() == 0) {
            // Not laid out yet: wait for the header's height.
            post(new Runnable() {
                @Override
                public void run() {
                    openHeaderAndRefresh();
                }
            });
        } else {
            openHeaderAndRefresh();
        }
        return true;
    }

    private void openHeaderAndRefresh() {
        scrollTo(headerHeight(), mDurationToCloseHeader, new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        });
    }

    /** Ends refreshing or loading: tells the view and slides it closed. */
    public void refreshComplete() {
        if (mStatus != SR_STATUS_REFRESHING && mStatus != SR_STATUS_LOADING_MORE && mStatus != SR_STATUS_PREPARE) {
            return;
        }
        boolean header = mIndicator.movingStatus != IIndicator.MOVING_FOOTER;
        mStatus = SR_STATUS_COMPLETE;
        IRefreshView<IIndicator> view = header ? mHeaderView : mFooterView;
        if (view != null) {
            view.onRefreshComplete(this, true);
        }
        scrollTo(0, header ? mDurationToCloseHeader : mDurationToCloseFooter, mResetAction);
    }

    // ---- touch ----

    private View findScrollTarget() {
        if (mContent == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof NestedScrollView || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContent;
    }

    /** Hands the event to the children as a plain ViewGroup would, without pull handling. */
    public boolean dispatchTouchEventSuper(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mMoving = false;
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (!mMoving) {
                    if (!startMovingIfPulled(ev)) {
                        mLastY = ev.getY();
                        return super.dispatchTouchEvent(ev);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                onFingerMove(ev.getY() - mLastY);
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMoving) {
                    mMoving = false;
                    onFingerUp();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private boolean startMovingIfPulled(MotionEvent ev) {
        if (mStatus != SR_STATUS_INIT && mStatus != SR_STATUS_PREPARE) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) < mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        View target = findScrollTarget();
        if (dy > 0 && !mDisableRefresh && mHeaderView != null && (target == null || !target.canScrollVertically(-1))) {
            mIndicator.movingStatus = IIndicator.MOVING_HEADER;
        } else if (dy < 0 && !mDisableLoadMore && mFooterView != null && (target == null || !target.canScrollVertically(1))) {
            mIndicator.movingStatus = IIndicator.MOVING_FOOTER;
        } else {
            return false;
        }
        mMoving = true;
        mStatus = SR_STATUS_PREPARE;
        if (mIndicator.movingStatus == IIndicator.MOVING_HEADER) {
            mHeaderView.onRefreshPrepare(this);
        } else {
            mFooterView.onRefreshPrepare(this);
        }
        return true;
    }

    private void onFingerMove(float dy) {
        boolean header = mIndicator.movingStatus == IIndicator.MOVING_HEADER;
        // The header opens when the finger goes down, the footer when it goes up.
        float offset = header ? dy : -dy;
        float moved;
        if (mOffsetCalculator != null) {
            moved = header ? mOffsetCalculator.calculate(IIndicator.MOVING_HEADER, mIndicator.currentPos, offset)
                    : -mOffsetCalculator.calculate(IIndicator.MOVING_FOOTER, mIndicator.currentPos, -offset);
        } else {
            moved = offset / DEFAULT_RESISTANCE;
        }
        int max = (int) ((header ? headerHeight() : footerHeight()) * MAX_MOVE_RATIO);
        int pos = Math.round(mIndicator.currentPos + moved);
        moveTo(max > 0 ? Math.min(pos, max) : pos);
    }

    private void onFingerUp() {
        boolean header = mIndicator.movingStatus == IIndicator.MOVING_HEADER;
        IRefreshView<IIndicator> view = header ? mHeaderView : mFooterView;
        if (view != null) {
            view.onFingerUp(this, mIndicator);
        }
        int height = header ? headerHeight() : footerHeight();
        boolean perform = header ? !mDisablePerformRefresh : !mDisablePerformLoadMore;
        if (perform && height > 0 && mIndicator.currentPos >= height) {
            scrollTo(height, mDurationToCloseHeader / 2, new Runnable() {
                @Override
                public void run() {
                    if (mIndicator.movingStatus == IIndicator.MOVING_HEADER) {
                        startRefreshing();
                    } else {
                        startLoadingMore();
                    }
                }
            });
        } else {
            scrollTo(0, header ? mDurationToCloseHeader : mDurationToCloseFooter, mResetAction);
        }
    }
}
