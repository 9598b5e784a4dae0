package com.brametra.magic_star.net.model;

import com.yanzhenjie.a.h_2;

public class Result<T> {

    public boolean isSucceed;
    public T content;
    public h_2 headers;
    public String error;


    public Result(boolean isSucceed, T content, h_2 headers, String error) {
        this.isSucceed = isSucceed;
        this.content = content;
        this.headers = headers;
        this.error = error;
    }
}
