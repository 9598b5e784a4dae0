/*
 * Outcome of one HTTP call as seen by the callbacks: a success flag, the parsed content, the
 * response headers and an error text that is empty on success.
 */
package com.brametra.magic_star.net.model;

import com.yanzhenjie.nohttp.Headers;

public class Result<T> {

    public boolean isSucceed;
    public T content;
    public Headers headers;
    public String error;


    public Result(boolean isSucceed, T content, Headers headers, String error) {
        this.isSucceed = isSucceed;
        this.content = content;
        this.headers = headers;
        this.error = error;
    }
}
