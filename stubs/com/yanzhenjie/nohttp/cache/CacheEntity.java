// Stand-in for NoHttp 1.1.x (not served here): one cached response — its key, headers and body.
package com.yanzhenjie.nohttp.cache;

import com.yanzhenjie.nohttp.Headers;

public class CacheEntity {

    private final String mKey;
    private final Headers mResponseHeaders;
    private final byte[] mData;

    public CacheEntity(String key, Headers responseHeaders, byte[] data) {
        mKey = key;
        mResponseHeaders = responseHeaders;
        mData = data == null ? new byte[0] : data;
    }

    public String getKey() {
        return mKey;
    }

    public Headers getResponseHeaders() {
        return mResponseHeaders;
    }

    public byte[] getData() {
        return mData;
    }
}
