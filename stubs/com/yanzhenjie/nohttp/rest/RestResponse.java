// Stand-in for NoHttp 1.1.x (not served here): the Response implementation.
package com.yanzhenjie.nohttp.rest;

/**
 * Unlike NoHttp's, keeps no headers, cache flag or timing.
 */
class RestResponse<T> implements Response<T> {

    private final T mResult;
    private final Exception mException;

    RestResponse(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    @Override
    public boolean isSucceed() {
        return mException == null;
    }

    @Override
    public T get() {
        return mResult;
    }

    @Override
    public Exception getException() {
        return mException;
    }
}
