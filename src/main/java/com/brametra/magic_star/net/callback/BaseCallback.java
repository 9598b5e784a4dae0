/*
 * Adapts NoHttp's response listener to two hooks, success and failure, chosen by the Result that
 * BaseRequest.parseResponse puts inside each response.
 */
package com.brametra.magic_star.net.callback;

import com.brametra.magic_star.net.model.Result;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public abstract class BaseCallback<T> implements OnResponseListener<T> {
    protected abstract void onSuccess(int what, Result<T> result);

    protected abstract void onFailure(int what, Result<T> result);

    @Override
    public void onSucceed(int what, Response<T> response) {
        // The payload is the Result built by parseResponse. A completed HTTP call can still reach
        // onFailure when that Result is marked unsuccessful, such as for an empty body or a parse
        // error.
        Result<T> result=(Result<T>) response.get();
        if(result.isSucceed){
            onSuccess(what,result);
        }else{
            onFailure(what,result);
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        Result<T> result=(Result<T>) response.get();
        onFailure(what,result);
    }
}
