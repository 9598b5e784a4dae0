/*
 * Wraps AbsFragment's view in a swipe-back layout through a delegate bound to this fragment. Each
 * fragment lifecycle step is forwarded to the delegate after the superclass has handled it.
 */
package com.brametra.magic_star.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brametra.magic_star.base.mvp.AbsPresenter;

import me.yokeyword.fragmentation_swipeback.core.ISwipeBackFragment;
import me.yokeyword.fragmentation_swipeback.core.SwipeBackFragmentDelegate;

public abstract class AbsBackFragment<P extends AbsPresenter> extends AbsFragment<P> implements ISwipeBackFragment {
    final SwipeBackFragmentDelegate swipeHelper = new SwipeBackFragmentDelegate(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeHelper.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The return value of super is dropped. The rootView field must already hold the inflated
        // view, and the swipe wrapper around it becomes this fragment's view.
        swipeHelper.onViewCreated(rootView, savedInstanceState);
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Lets the delegate react when the fragment is shown or hidden within the stack.
        swipeHelper.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeHelper.onDestroyView();
    }

    public View attachToSwipeBack(View view) {
        return swipeHelper.attachToSwipeBack(view);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        // Turns the swipe gesture on or off for this fragment alone.
        swipeHelper.setSwipeBackEnable(enabled);
    }

}
