// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): the support-library
// fragment transactions behind loadRootFragment/start/pop and the back-press dispatch. Every fragment
// it adds gets its class name as tag and back-stack name, and remembers its container id in its
// arguments so that it can start the next fragment in the same container.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

final class TransactionDelegate {
    static final String KEY_CONTAINER = "fragmentation.container_id";
    static final String KEY_REQUEST_CODE = "fragmentation.request_code";
    static final String KEY_REQUESTER = "fragmentation.requester";
    static final int NO_REQUEST = Integer.MIN_VALUE;

    private TransactionDelegate() {
    }

    static Bundle argumentsOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }

    static int containerOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args == null ? 0 : args.getInt(KEY_CONTAINER, 0);
    }

    static void loadRoot(FragmentManager fm, int containerId, Fragment to) {
        argumentsOf(to).putInt(KEY_CONTAINER, containerId);
        String tag = tagOf(to);
        commit(fm, fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag));
    }

    /**
     * Adds {@code to} on top of {@code from} (hidden meanwhile) in the given container, as one
     * back-stack entry. SINGLETOP does nothing when the top is already of that class; SINGLETASK
     * pops back to an existing fragment of that class instead of adding a new one.
     */
    static void start(FragmentManager fm, Fragment from, Fragment to, int containerId, int launchMode,
                      int requestCode) {
        String tag = tagOf(to);
        if (launchMode == ISupportFragment.SINGLETOP) {
            Fragment top = topOf(fm, containerId);
            if (top != null && top.getClass() == to.getClass()) {
                deliverNewBundle(top, to);
                return;
            }
        } else if (launchMode == ISupportFragment.SINGLETASK) {
            Fragment existing = fm.findFragmentByTag(tag);
            if (existing != null && existing.isAdded()) {
                popTo(fm, tag, false);
                deliverNewBundle(existing, to);
                return;
            }
        }

        Bundle args = argumentsOf(to);
        args.putInt(KEY_CONTAINER, containerId);
        if (requestCode != NO_REQUEST && from != null && from.getFragmentManager() == fm) {
            args.putInt(KEY_REQUEST_CODE, requestCode);
            fm.putFragment(args, KEY_REQUESTER, from);
        }

        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, to, tag);
        if (from != null && from != to) {
            ft.hide(from);
        }
        ft.addToBackStack(tag);
        commit(fm, ft);
    }

    /** The fragment kept instead of {@code to} gets {@code to}'s arguments. */
    private static void deliverNewBundle(Fragment kept, Fragment to) {
        if (kept instanceof ISupportFragment && to.getArguments() != null) {
            ((ISupportFragment) kept).onNewBundle(to.getArguments());
        }
    }

    /** Pops {@code from}'s entry, then starts {@code to} over the fragment that was under it. */
    static void startWithPop(FragmentManager fm, Fragment from, Fragment to, int containerId) {
        Fragment below = null;
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != from && f != null && f.getId() == containerId && isStackFragment(f)) {
                below = f;
                break;
            }
        }
        pop(fm);
        start(fm, below, to, containerId, ISupportFragment.STANDARD, NO_REQUEST);
    }

    static void replace(FragmentManager fm, Fragment to, int containerId, boolean addToBackStack) {
        argumentsOf(to).putInt(KEY_CONTAINER, containerId);
        String tag = tagOf(to);
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        commit(fm, ft);
    }

    static void pop(FragmentManager fm) {
        if (fm.isStateSaved()) {
            Fragmentation.getDefault().report(
                    new IllegalStateException("Can not pop after onSaveInstanceState"));
            return;
        }
        fm.popBackStack();
    }

    static void popTo(FragmentManager fm, String tag, boolean inclusive) {
        if (fm.isStateSaved()) {
            Fragmentation.getDefault().report(
                    new IllegalStateException("Can not pop after onSaveInstanceState"));
            return;
        }
        fm.popBackStack(tag, inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isStateSaved()) {
            Fragmentation.getDefault().report(
                    new IllegalStateException("Can not perform this action after onSaveInstanceState"));
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null) {
            return null;
        }
        return (T) fm.findFragmentByTag(fragmentClass.getName());
    }

    /** The last fragment added by this stack (to any container, or to the given one) and not hidden. */
    static Fragment topOf(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && isStackFragment(f) && !f.isHidden()
                    && (containerId == 0 || f.getId() == containerId)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Offers a back press to the visible fragment on top of this manager: its own visible children
     * first, then the fragment itself.
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                if (dispatchBackPressed(f.getChildFragmentManager())) {
                    return true;
                }
                return ((ISupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }

    private static boolean isStackFragment(Fragment f) {
        return f instanceof ISupportFragment && containerOf(f) != 0;
    }
}
