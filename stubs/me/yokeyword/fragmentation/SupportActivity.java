// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): an AppCompatActivity that
// hosts a stack of SupportFragments (loadRootFragment, start, pop, findFragment) and hands back
// presses to the visible fragment first; with nothing left to pop it finishes.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator fragmentAnimator;

    /** Puts the first fragment of the stack in the container (one back-stack entry). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRoot(getSupportFragmentManager(), containerId, (Fragment) toFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    /** Starts toFragment over the fragment on top of the stack, in its container. */
    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment top = TransactionDelegate.topOf(fm, 0);
        if (top == null) {
            Fragmentation.getDefault().report(new IllegalStateException(
                    "There is no fragment to start from; call loadRootFragment() first"));
            return;
        }
        TransactionDelegate.start(fm, top, (Fragment) toFragment, TransactionDelegate.containerOf(top),
                launchMode, TransactionDelegate.NO_REQUEST);
    }

    /** Pops the top fragment of the activity's stack. */
    public void pop() {
        TransactionDelegate.pop(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return TransactionDelegate.find(getSupportFragmentManager(), fragmentClass);
    }

    /** The animator the fragments of this activity use unless they set their own. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    @Override
    public void onBackPressed() {
        if (TransactionDelegate.dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** No fragment took the back press: pop the top fragment, or finish with only the root left. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
