/*
 * Lazy-loading variant of the plain base fragment. onLazyLoad runs the first time the fragment has
 * a bound root view and a true user visible hint; later hints call onFragmentVisible or
 * onFragmentInvisible. onViewCreated covers hints set before the view exists, and
 * setUserVisibleHint covers later ones. onCreate and onDestroy reset the once-only flag.
 */
package com.brametra.magic_star.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brametra.magic_star.base.mvp.AbsPresenter;

/**
 * @类描述：懒加载的BaseFragment
 */
public abstract class AbsLazyCFragment<P extends AbsPresenter> extends AbsCFragment<P> {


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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // unbinder is non-null only between onCreateView and onDestroyView, so this also checks
        // that the view is currently bound.
        if (null != rootView && unbinder != null && firstLoad && getUserVisibleHint()) {
            onLazyLoad();
            firstLoad = false;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view is built and bound are handled here only by
        // onViewCreated, which runs onLazyLoad if the fragment is then visible.
        if (null != rootView && unbinder != null) {
            // A false hint before the first load still reaches onFragmentInvisible, since only a
            // true hint consumes firstLoad.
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
    public void onDestroy() {
        super.onDestroy();
        resetLazyState();
    }

    private void resetLazyState() {
        firstLoad = true;
        visible = false;
    }
}
