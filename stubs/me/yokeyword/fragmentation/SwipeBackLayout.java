// Stand-in for Fragmentation's swipe-back module (me.yokeyword:fragmentation-swipeback, not served
// here): a FrameLayout around an activity's content or a fragment's view that follows a drag from
// the left edge and, dragged far or fast enough, finishes the activity or pops the fragment.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation_swipeback.core.ISwipeBackActivity;

/**
 * This stub draws no edge shadow or scrim and leaves the page underneath where it is, unlike the
 * library's layout, which shades that page during the drag and can shift it by a parallax offset.
 */
public class SwipeBackLayout extends FrameLayout {
    /** Share of the width past which a released drag closes the page. */
    private static final float CLOSE_THRESHOLD = 0.4f;

    private final ViewDragHelper dragHelper;
    private final float minCloseVelocity;
    private View contentView;
    private FragmentActivity activity;
    private Fragment fragment;
    private boolean enableGesture = true;
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // This stub tracks only the left edge, whereas the library's layout can also be set to
        // track the right edge or both edges.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        minCloseVelocity = 400 * context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    /** Moves the activity's content into this layout, which takes its place in the decor view. */
    public void attachToActivity(FragmentActivity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null || decorChild == this) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** Wraps the fragment's view; this layout is then the view the fragment returns. */
    public void attachToFragment(Fragment fragment, View view) {
        this.fragment = fragment;
        if (contentView != null && contentView != view) {
            removeView(contentView);
        }
        if (view.getParent() != this) {
            addView(view);
        }
        contentView = view;
        reset();
    }

    /** Puts the content back in place (e.g. when the fragment is shown again). */
    public void reset() {
        contentLeft = 0;
        requestLayout();
    }

    private boolean gestureAllowed() {
        if (!enableGesture || contentView == null) {
            return false;
        }
        if (activity != null) {
            return !(activity instanceof ISwipeBackActivity)
                    || ((ISwipeBackActivity) activity).swipeBackPriority();
        }
        if (fragment != null) {
            // the root of a stack has nothing to go back to
            FragmentManager fm = fragment.getFragmentManager();
            return fm != null && fm.getBackStackEntryCount() > 1;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureAllowed()) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureAllowed()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    private void closeTarget() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else if (fragment instanceof SupportFragment) {
            SupportFragment supportFragment = (SupportFragment) fragment;
            // already out of sight: leave without the pop animation
            supportFragment.setFragmentAnimator(new DefaultNoAnimator());
            supportFragment.pop();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child == contentView ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            boolean close = xvel > minCloseVelocity || releasedChild.getLeft() > width * CLOSE_THRESHOLD;
            dragHelper.settleCapturedViewAt(close ? width : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && contentView != null && contentView.getWidth() > 0
                    && contentLeft >= contentView.getWidth()) {
                closeTarget();
            }
        }
    }
}
