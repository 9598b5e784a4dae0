// Stand-in for NoHttp 1.1.x (not served here): the outcome of a request as its listener receives it.
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {

    /**
     * True when a response (from the server or the cache) was received and parsed.
     */
    boolean isSucceed();

    /**
     * The parsed result; null when the request failed.
     */
    T get();

    Exception getException();
}
