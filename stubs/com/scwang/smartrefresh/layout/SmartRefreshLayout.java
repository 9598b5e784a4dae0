// Stand-in for SmartRefreshLayout 1.1.x (not served here): a ViewGroup that wraps one content view and shows a
// RefreshHeader above it when the content is pulled down at its top (refresh) and a RefreshFooter below it when
// pulled up at its bottom or scrolled to the end (load more), fires the listeners and tracks a RefreshState.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * This stub picks up pulls only through onInterceptTouchEvent and onTouchEvent. The library's
 * layout also implements the support library's NestedScrollingParent and takes part in nested
 * scrolling.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;

    private int mHeaderHeight;
    private int mFooterHeight;
    private float mHeaderMaxDragRate = 2.5f;
    private float mFooterMaxDragRate = 2.5f;
    private float mDragRate = 0.5f;
    private int mReboundDuration = 300;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mFooterNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mOnMultiPurposeListener;

    private int[] mPrimaryColors;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private long mLastOpenTime;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private boolean mIsBeingDragged;
    private ValueAnimator mSpinnerAnimator;
    private boolean mHeaderInitialized;
    private boolean mFooterInitialized;
    private RecyclerView mWatchedRecycler;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private final RecyclerView.OnScrollListener mAutoLoadListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Scrolling to the end of the list starts loading the next page without a pull.
            if (dy > 0 && mEnableAutoLoadMore && isLoadMoreReady() && mState == RefreshState.None
                    && !recyclerView.canScrollVertically(1)) {
                setStateLoading();
                return;
            }
            // A fling that runs into either end springs the content past it and back.
            if (mEnableOverScrollBounce && dy != 0 && mState == RefreshState.None && mSpinnerAnimator == null
                    && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING
                    && !recyclerView.canScrollVertically(dy > 0 ? 1 : -1)) {
                int limit = (dy > 0 ? mFooterHeight : mHeaderHeight) / 2;
                int bounce = Math.min(Math.abs(dy) * 3, limit);
                animSpinner(dy > 0 ? -bounce : bounce, new Runnable() {
                    @Override
                    public void run() {
                        animSpinner(0, null);
                    }
                });
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp2px(100);
        mFooterHeight = dp2px(60);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
            View view = mRefreshHeader.getView();
            removeView(view);
            addView(view, 0);
        }
        watchContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) {
                    mContent = child;
                    break;
                }
            }
            watchContent();
        }
        if (mRefreshHeader == null) {
            // With no header or footer child, this stub adds a plain text DefaultIndicator. The
            // library instead uses its static default creator and, when none is set, falls back to
            // BezierRadarHeader for the header and BallPulseFooter for the footer.
            setRefreshHeader(new DefaultIndicator(getContext(), true));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new DefaultIndicator(getContext(), false));
        }
    }

    private void watchContent() {
        View target = findScrollTarget();
        if (target instanceof RecyclerView && target != mWatchedRecycler) {
            if (mWatchedRecycler != null) {
                mWatchedRecycler.removeOnScrollListener(mAutoLoadListener);
            }
            mWatchedRecycler = (RecyclerView) target;
            mWatchedRecycler.addOnScrollListener(mAutoLoadListener);
        }
    }

    /** The view inside the content that scrolls: the content itself or its first scrolling descendant. */
    private View findScrollTarget() {
        if (mContent == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof WebView || view instanceof android.support.v4.widget.NestedScrollView) {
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

    private boolean canContentScrollUp() {
        View target = findScrollTarget();
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View target = findScrollTarget();
        return target != null && target.canScrollVertically(1);
    }

    private void replaceInternal(RefreshInternal old, RefreshInternal internal) {
        if (old != null) {
            removeView(old.getView());
        }
        View view = internal.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (internal.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
            addView(view, 0, lp);
        } else {
            addView(view, lp);
        }
        if (mPrimaryColors != null) {
            internal.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        replaceInternal(mRefreshHeader, header);
        mRefreshHeader = header;
        mHeaderInitialized = false;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        replaceInternal(mRefreshFooter, footer);
        mRefreshFooter = footer;
        mFooterInitialized = false;
        footer.setNoMoreData(mFooterNoMoreData);
        return this;
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            LayoutParams lp = mContent.getLayoutParams();
            int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    || (lp != null && lp.height == LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
                    ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            mContent.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
            contentHeight = mContent.getMeasuredHeight();
        }
        if (mRefreshHeader != null) {
            int h = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale ? Math.max(mSpinner, 0) : mHeaderHeight;
            mRefreshHeader.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (mRefreshFooter != null) {
            int h = mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Scale ? Math.max(-mSpinner, 0) : mFooterHeight;
            mRefreshFooter.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? height : contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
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
        if (mRefreshHeader != null) {
            View view = mRefreshHeader.getView();
            int top = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate ? -mHeaderHeight : 0;
            view.layout(0, top, width, top + view.getMeasuredHeight());
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, headerMaxDrag());
            }
        }
        if (mRefreshFooter != null) {
            View view = mRefreshFooter.getView();
            SpinnerStyle style = mRefreshFooter.getSpinnerStyle();
            int top = style == SpinnerStyle.FixedBehind ? height - mFooterHeight
                    : style == SpinnerStyle.Scale ? height - view.getMeasuredHeight() : height;
            view.layout(0, top, width, top + view.getMeasuredHeight());
            if (!mFooterInitialized) {
                mFooterInitialized = true;
                mRefreshFooter.onInitialized(mKernel, mFooterHeight, footerMaxDrag());
            }
        }
        applySpinner();
    }

    private int headerMaxDrag() {
        return (int) (mHeaderHeight * mHeaderMaxDragRate);
    }

    private int footerMaxDrag() {
        return (int) (mFooterHeight * mFooterMaxDragRate);
    }

    /** Places content, header and footer for the current pulled distance. */
    private void applySpinner() {
        if (mContent != null) {
            float offset = 0;
            if (mSpinner > 0 && mEnableHeaderTranslationContent) {
                offset = mSpinner;
            } else if (mSpinner < 0 && mEnableFooterTranslationContent) {
                offset = mSpinner;
            }
            mContent.setTranslationY(offset);
        }
        if (mRefreshHeader != null) {
            View view = mRefreshHeader.getView();
            view.setTranslationY(mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate ? Math.max(mSpinner, 0) : 0);
            view.setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (mRefreshFooter != null) {
            View view = mRefreshFooter.getView();
            view.setTranslationY(mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate ? Math.min(mSpinner, 0) : 0);
            view.setVisibility(mSpinner < 0 ? VISIBLE : INVISIBLE);
        }
    }

    // ---- spinner ----

    private void moveSpinner(int spinner, boolean isDragging) {
        int old = mSpinner;
        if (old == spinner) {
            return;
        }
        mSpinner = spinner;
        boolean scaleResize = (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale)
                || (mRefreshFooter != null && mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Scale);
        if (scaleResize) {
            requestLayout();
        }
        applySpinner();
        if ((spinner > 0 || old > 0) && mRefreshHeader != null) {
            int offset = Math.max(spinner, 0);
            float percent = offset * 1f / mHeaderHeight;
            mRefreshHeader.onMoving(isDragging, percent, offset, mHeaderHeight, headerMaxDrag());
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderMoving(mRefreshHeader, isDragging, percent, offset, mHeaderHeight, headerMaxDrag());
            }
        }
        if ((spinner < 0 || old < 0) && mRefreshFooter != null) {
            int offset = Math.max(-spinner, 0);
            float percent = offset * 1f / mFooterHeight;
            mRefreshFooter.onMoving(isDragging, percent, offset, mFooterHeight, footerMaxDrag());
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onFooterMoving(mRefreshFooter, isDragging, percent, offset, mFooterHeight, footerMaxDrag());
            }
        }
    }

    private void animSpinner(int endSpinner, final Runnable onEnd) {
        if (mSpinnerAnimator != null) {
            mSpinnerAnimator.removeAllListeners();
            mSpinnerAnimator.cancel();
            mSpinnerAnimator = null;
        }
        if (mSpinner == endSpinner) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        mSpinnerAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
        mSpinnerAnimator.setDuration(mReboundDuration);
        mSpinnerAnimator.setInterpolator(new DecelerateInterpolator());
        mSpinnerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mSpinnerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSpinnerAnimator = null;
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mSpinnerAnimator.start();
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    private boolean isLoadMoreReady() {
        return mEnableLoadMore && !mFooterNoMoreData && mRefreshFooter != null;
    }

    private void setStateRefreshing() {
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, headerMaxDrag());
        }
        notifyStateChanged(RefreshState.RefreshReleased);
        animSpinner(mHeaderHeight, new Runnable() {
            @Override
            public void run() {
                mLastOpenTime = System.currentTimeMillis();
                notifyStateChanged(RefreshState.Refreshing);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onRefresh(SmartRefreshLayout.this);
                }
                if (mRefreshHeader != null) {
                    mRefreshHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, headerMaxDrag());
                }
            }
        });
    }

    private void setStateLoading() {
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, footerMaxDrag());
        }
        notifyStateChanged(RefreshState.LoadReleased);
        animSpinner(-mFooterHeight, new Runnable() {
            @Override
            public void run() {
                mLastOpenTime = System.currentTimeMillis();
                notifyStateChanged(RefreshState.Loading);
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onLoadMore(SmartRefreshLayout.this);
                }
                if (mRefreshFooter != null) {
                    mRefreshFooter.onStartAnimator(SmartRefreshLayout.this, mFooterHeight, footerMaxDrag());
                }
            }
        });
    }

    private void closeToNone() {
        animSpinner(0, new Runnable() {
            @Override
            public void run() {
                notifyStateChanged(RefreshState.None);
            }
        });
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfPulled(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    private void startDragIfPulled(MotionEvent ev) {
        if (mState != RefreshState.None || !isEnabled()) {
            return;
        }
        float dx = ev.getX() - mTouchX;
        float dy = ev.getY() - mTouchY;
        if (Math.abs(dy) < mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mEnableRefresh && !canContentScrollUp()) {
            mIsBeingDragged = true;
            mTouchY = ev.getY() - mTouchSlop;
        } else if (dy < 0 && isLoadMoreReady() && !canContentScrollDown()) {
            mIsBeingDragged = true;
            mTouchY = ev.getY() + mTouchSlop;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                return isEnabled() && mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfPulled(ev);
                }
                if (mIsBeingDragged) {
                    onDrag(ev.getY() - mTouchY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Damped distance: grows with the finger but never past the maximum drag height. */
    private static int damp(float dy, float rate, int max) {
        double y = dy * rate;
        return (int) Math.min(max, max * (1 - Math.pow(100, -y / max)));
    }

    private void onDrag(float dy) {
        if (dy >= 0 && (mSpinner >= 0 && mEnableRefresh) && mState != RefreshState.PullUpToLoad && mState != RefreshState.ReleaseToLoad) {
            int spinner = damp(dy, mDragRate, headerMaxDrag());
            moveSpinner(spinner, true);
            notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (dy < 0 && isLoadMoreReady() && mState != RefreshState.PullDownToRefresh && mState != RefreshState.ReleaseToRefresh) {
            int spinner = -damp(-dy, mDragRate, footerMaxDrag());
            moveSpinner(spinner, true);
            notifyStateChanged(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            moveSpinner(0, true);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setStateRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setStateLoading();
        } else if (mState == RefreshState.PullDownToRefresh) {
            notifyStateChanged(RefreshState.PullDownCanceled);
            closeToNone();
        } else if (mState == RefreshState.PullUpToLoad) {
            notifyStateChanged(RefreshState.PullUpCanceled);
            closeToNone();
        } else {
            closeToNone();
        }
    }

    // ---- finishing ----

    private int openDelay() {
        return Math.min(Math.max(0, 300 - (int) (System.currentTimeMillis() - mLastOpenTime)), 300);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(openDelay());
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing || mRefreshHeader == null) {
                    return;
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                // Here the header is always told the refresh succeeded. The library also offers
                // finishRefresh(boolean success) and finishLoadMore(boolean success) to report a
                // failure, and this stub has neither.
                int startDelay = mRefreshHeader.onFinish(SmartRefreshLayout.this, true);
                if (startDelay < Integer.MAX_VALUE) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeToNone();
                        }
                    }, Math.max(startDelay, 0));
                }
            }
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(openDelay(), false);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(openDelay(), true);
    }

    private SmartRefreshLayout finishLoadMore(int delayed, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading || mRefreshFooter == null) {
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                    return;
                }
                notifyStateChanged(RefreshState.LoadFinish);
                int startDelay = mRefreshFooter.onFinish(SmartRefreshLayout.this, true);
                if (startDelay < Integer.MAX_VALUE) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final int shown = -mSpinner;
                            animSpinner(0, new Runnable() {
                                @Override
                                public void run() {
                                    notifyStateChanged(RefreshState.None);
                                    // The rows that just arrived take the place the footer had.
                                    View target = findScrollTarget();
                                    if (mEnableScrollContentWhenLoaded && target != null && shown > 0
                                            && target.canScrollVertically(1)) {
                                        target.scrollBy(0, shown);
                                    }
                                    if (noMoreData) {
                                        setNoMoreData(true);
                                    }
                                }
                            });
                        }
                    }, Math.max(startDelay, 0));
                }
            }
        }, Math.max(delayed, 0));
        return this;
    }

    private void setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setFooterHeight(float dp) {
        mFooterHeight = dp2px(dp);
        mFooterInitialized = false;
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp2px(dp);
        mHeaderInitialized = false;
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A load-more listener turns loading on unless the page chose itself.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    /** Header/footer used when the page sets none: one line of text that follows the state. */
    private static class DefaultIndicator extends FrameLayout implements RefreshHeader, RefreshFooter {

        private final boolean header;
        private final TextView text;
        private boolean noMoreData;

        DefaultIndicator(Context context, boolean header) {
            super(context);
            this.header = header;
            text = new TextView(context);
            text.setTextColor(Color.GRAY);
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            text.setText(header ? "下拉可以刷新" : "上拉加载更多");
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
            if (colors.length > 0) {
                setBackgroundColor(colors[0]);
            }
            if (colors.length > 1) {
                text.setTextColor(colors[1]);
            }
        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            if (!noMoreData) {
                text.setText(header ? (success ? "刷新完成" : "刷新失败") : (success ? "加载完成" : "加载失败"));
            }
            return 200;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            if (noMoreData) {
                return;
            }
            switch (newState) {
                case PullDownToRefresh:
                    text.setText("下拉可以刷新");
                    break;
                case ReleaseToRefresh:
                    text.setText("释放立即刷新");
                    break;
                case Refreshing:
                case RefreshReleased:
                    text.setText("正在刷新...");
                    break;
                case PullUpToLoad:
                    text.setText("上拉加载更多");
                    break;
                case ReleaseToLoad:
                    text.setText("释放立即加载");
                    break;
                case Loading:
                case LoadReleased:
                    text.setText("正在加载...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            text.setText(noMoreData ? "没有更多数据了" : (header ? "下拉可以刷新" : "上拉加载更多"));
            return true;
        }
    }
}
