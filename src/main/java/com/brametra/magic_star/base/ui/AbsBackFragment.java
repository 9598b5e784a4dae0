package com.brametra.magic_star.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brametra.magic_star.base.mvp.AbsPresenter;

import me.yokeyword.fragmentation_swipeback.a.b;
import me.yokeyword.fragmentation_swipeback.a.d;

/**
 * Fragment counterpart of AbsBackActivity. Each lifecycle callback is forwarded to swipeHelper
 * after the super call.
 */
public abstract class AbsBackFragment<P extends AbsPresenter> extends AbsFragment<P> implements b {
    final d swipeHelper = new d(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeHelper.a(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super return value is dropped. The view handed back is whatever attachToSwipeBack
        // returns for rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        swipeHelper.a(rootView, savedInstanceState);
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        swipeHelper.a(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeHelper.a();
    }

    /**
     * The view this returns is the one that must be used as the fragment's view.
     */
    public View attachToSwipeBack(View view) {
        return swipeHelper.a(view);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeHelper.b(enabled);
    }

}
