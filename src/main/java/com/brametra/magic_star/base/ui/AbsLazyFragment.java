/*
 * Lazy-loading variant of the Fragmentation base fragment. onLazyLoad runs once per
 * onCreate-to-onDestroy span, the first time the fragment is visible with a bound view.
 * setUserVisibleHint handles hints after the view exists. initialize, called from
 * onActivityCreated, handles a fragment that is already visible when its view is built.
 */
package com.brametra.magic_star.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brametra.magic_star.base.mvp.AbsPresenter;

/**
 * @类描述：懒加载的BaseFragment
 */
public abstract class AbsLazyFragment<P extends AbsPresenter> extends AbsFragment<P> {


    private boolean firstLoad = true; // 是否第一次加载
    private boolean visible = false;


    public abstract void onLazyLoad();

    public abstract void onFragmentVisible();

    public abstract void onFragmentInvisible();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetLazyState();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints arriving while no bound view exists are left to initialize when the view is next
        // created.
        if (null != rootView && unbinder != null) {
            if (firstLoad && isVisibleToUser) {
                onLazyLoad();
                firstLoad = false;
            } else {
                visible = isVisibleToUser;
                if (visible) {
                    onFragmentVisible();
                } else {
                    onFragmentInvisible();
                }
            }
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        if (getUserVisibleHint()) {
            if (firstLoad) {
                onLazyLoad();
                firstLoad = false;
            } else {
                // On a re-created view after the first load, this replays the visibility last
                // recorded by setUserVisibleHint, which stays false if no hint arrived after
                // loading.
                if (visible) {
                    onFragmentVisible();
                } else {
                    onFragmentInvisible();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        resetLazyState();
    }

    private void resetLazyState() {
        firstLoad = true;
        visible = false;
    }
}
