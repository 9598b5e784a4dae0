// Stand-in for NoHttp 1.1.x (not served here): a request run by RequestQueue/SyncRequestExecutor, whose subclass
// turns the response headers and body into the result; carries its cache key and cache mode.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

public abstract class Request<Result> extends BasicRequest<Request> {

    private CacheMode mCacheMode = CacheMode.DEFAULT;

    public Request(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    /**
     * The url plus, for POST, the form parameters, so requests differing only in parameters don't share an entry.
     */
    public String getCacheKey() {
        if (!getRequestMethod().allowRequestBody()) {
            return url();
        }
        StringBuilder key = new StringBuilder(url()).append('#').append(getRequestMethod());
        MultiValueMap<String, Object> params = getParamKeyValues();
        for (String name : params.keySet()) {
            for (Object value : params.getValues(name)) {
                key.append('&').append(name).append('=').append(value);
            }
        }
        return key.toString();
    }

    public Request setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return mCacheMode;
    }

    public abstract Result parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
