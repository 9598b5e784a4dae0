/*
 * Gives every callback hook an empty body, so callers subclass it and override only the hooks they
 * need.
 */
package com.brametra.magic_star.net.callback;

import com.brametra.magic_star.net.model.Result;

public class SimpleCallback<T> extends BaseCallback<T> {

    @Override
    protected void onSuccess(int what, Result<T> result) {

    }

    @Override
    protected void onFailure(int what, Result<T> result) {

    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onFinish(int what) {

    }
}
