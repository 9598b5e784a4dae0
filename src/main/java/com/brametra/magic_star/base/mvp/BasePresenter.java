/*
 * Holds the attached view; detachView clears it whatever argument is passed.
 */
package com.brametra.magic_star.base.mvp;

public abstract class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView(V view) {
        this.view = null;
    }
}
