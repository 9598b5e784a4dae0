/*
 * Presenter base that ties network requests to the view's lifetime. Each request is tagged with a
 * private lock object, detaching cancels everything tagged with it, and attaching again makes a
 * fresh lock. It also exposes the current user from two user stores.
 */
package com.brametra.magic_star.base.mvp;

import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.NetClient;
import com.brametra.magic_star.net.callback.SimpleCallback;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * The presenter base class
 *
 */

public abstract class AbsPresenter<V> extends BasePresenter<V> {

    private Object lock = new Object();

    @Override
    public void attachView(V view) {
        // Restores the lock after an earlier detach nulled it, so requests made after re-attaching
        // can be cancelled again.
        if (lock == null) {
            lock = new Object();
        }
        super.attachView(view);
    }

    @Override
    public void detachView(V view) {
        super.detachView(view);
        unregister(lock);
        // Cancelling runs after the view is cleared, and the lock stays null until the next
        // attachView.
        lock = null;
    }

    @Deprecated
    public User getUser() {
        return UserManager.getInstance().getUser();
    }

    public com.brametra.magic_star.twophase.model.User getTwoPhaseUser() {
        return UserSession.getInstance().getUser();
    }

    protected <T> void request(int connId, final Request<T> call, final SimpleCallback callback) {
        // The shared lock is the cancel sign, so the cancel in detachView also covers this call.
        call.setCancelSign(lock);
        // noinspection unchecked
        NetClient.getInstance().request(connId, call, callback);
    }

    protected void unregister(Object tag) {
        NetClient.getInstance().cancel(tag);
    }
}
