package com.brametra.magic_star.net.callback;

import com.brametra.magic_star.net.model.Result;
import com.yanzhenjie.a.g.c;
import com.yanzhenjie.a.g.h;

public abstract class BaseCallback<T> implements c<T> {
    protected abstract void onSuccess(int what, Result<T> result);

    protected abstract void onFailure(int what, Result<T> result);

    @Override
    public void a(int what, h<T> response) {
        Result<T> result=(Result<T>) response.b();
        if(result.isSucceed){
            onSuccess(what,result);
        }else{
            onFailure(what,result);
        }
    }

    @Override
    public void b(int what, h<T> response) {
        Result<T> result=(Result<T>) response.b();
        onFailure(what,result);
    }
}
