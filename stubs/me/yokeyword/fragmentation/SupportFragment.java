// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): a support-library
// Fragment that starts and pops other fragments in its own container, passes results back to the
// fragment that started it, plays its FragmentAnimator, and reports when its enter animation ends
// and when it becomes visible or invisible to the user.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FragmentAnimator fragmentAnimator;
    private boolean supportVisible;
    private boolean enterAnimationStarted;
    private boolean enterAnimationEnded;

    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;

    // ---------------------------------------------------------------- navigation

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        startInStack(toFragment, launchMode, TransactionDelegate.NO_REQUEST);
    }

    /** Like start; the started fragment's setFragmentResult comes back in onFragmentResult. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        startInStack(toFragment, STANDARD, requestCode);
    }

    /** Starts toFragment and closes this fragment, so that back returns to the one before it. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        int containerId = TransactionDelegate.containerOf(this);
        if (fm == null || containerId == 0) {
            start(toFragment);
            return;
        }
        TransactionDelegate.startWithPop(fm, this, (Fragment) toFragment, containerId);
    }

    /** Puts toFragment in place of this fragment in the same container. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        TransactionDelegate.replace(fm, (Fragment) toFragment, containerIdForStart(), addToBackStack);
    }

    /**
     * Closes the top fragment of this fragment's stack. When only one entry is left in the
     * activity's stack, the activity itself is closed.
     */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        if (fm.getBackStackEntryCount() > 1 || getParentFragment() != null) {
            TransactionDelegate.pop(fm);
        } else if (getActivity() != null) {
            ActivityCompat.finishAfterTransition(getActivity());
        }
    }

    /** The fragment of that class in this fragment's stack, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return TransactionDelegate.find(getFragmentManager(), fragmentClass);
    }

    private void startInStack(ISupportFragment toFragment, int launchMode, int requestCode) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        // A fragment that was not put in a container by this stack (e.g. a ViewPager page) starts
        // the new page from the nearest parent that was.
        if (TransactionDelegate.containerOf(this) == 0 && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).startInStack(toFragment, launchMode, requestCode);
            return;
        }
        TransactionDelegate.start(fm, this, (Fragment) toFragment, containerIdForStart(), launchMode, requestCode);
    }

    private int containerIdForStart() {
        int containerId = TransactionDelegate.containerOf(this);
        return containerId != 0 ? containerId : getId();
    }

    // ---------------------------------------------------------------- results

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    private void deliverResult() {
        Bundle args = getArguments();
        FragmentManager fm = getFragmentManager();
        if (args == null || fm == null || !args.containsKey(TransactionDelegate.KEY_REQUEST_CODE)) {
            return;
        }
        final int requestCode = args.getInt(TransactionDelegate.KEY_REQUEST_CODE);
        final Fragment requester;
        try {
            requester = fm.getFragment(args, TransactionDelegate.KEY_REQUESTER);
        } catch (IllegalStateException e) {
            // the fragment that asked is gone
            return;
        }
        if (!(requester instanceof ISupportFragment)) {
            return;
        }
        final int code = resultCode;
        final Bundle data = resultData;
        // Delivered after the running transaction, so that the receiver may start or pop itself.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (requester.isAdded()) {
                    ((ISupportFragment) requester).onFragmentResult(requestCode, code, data);
                }
            }
        });
    }

    // ---------------------------------------------------------------- back press

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---------------------------------------------------------------- animations

    /** The animator of the host activity, unless overridden. */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        Activity activity = getActivity();
        if (activity instanceof SupportActivity) {
            return ((SupportActivity) activity).getFragmentAnimator();
        }
        return new DefaultHorizontalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    /** Used from the next transaction on (e.g. set just before pop to leave without animation). */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        boolean open = transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
        if (!open && transit != FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        FragmentAnimator animator = getFragmentAnimator();
        if (animator == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        int move = open ? (enter ? FragmentAnimator.ENTER : FragmentAnimator.EXIT)
                : (enter ? FragmentAnimator.POP_ENTER : FragmentAnimator.POP_EXIT);
        Animation animation = animator.createAnimation(getActivity(), move);
        if (move == FragmentAnimator.ENTER && animation != null && animation.getDuration() > 0) {
            enterAnimationStarted = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    dispatchEnterAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        return animation;
    }

    /** Called once, when this fragment's enter animation has ended (at once when it has none). */
    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    private Bundle createdState;

    private void dispatchEnterAnimationEnd() {
        if (enterAnimationEnded || !isAdded()) {
            return;
        }
        enterAnimationEnded = true;
        onEnterAnimationEnd(createdState);
    }

    // ---------------------------------------------------------------- visibility

    /** The fragment became visible to the user (resumed, shown, current page, parent visible). */
    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    public final boolean isSupportVisible() {
        return supportVisible;
    }

    private boolean shouldBeVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return !(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible;
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) {
            return;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof SupportFragment) {
                SupportFragment c = (SupportFragment) child;
                c.dispatchSupportVisible(visible && c.shouldBeVisible());
            }
        }
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        createdState = savedInstanceState;
        // The enter animation (if any) is created right after this; without one the end is
        // reported on the next loop.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!enterAnimationStarted) {
                    dispatchEnterAnimationEnd();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(shouldBeVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible(shouldBeVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchSupportVisible(shouldBeVisible());
    }

    @Override
    public void onDestroy() {
        // Popped (not just torn down with the activity): report the result to whoever asked.
        if (isRemoving()) {
            deliverResult();
        }
        super.onDestroy();
    }
}
