// Stand-in for NoHttp 1.1.x (not served here): how a request uses the cache.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {

    /**
     * HTTP's own rules: a stored response carrying an ETag or Last-Modified is revalidated, and a 304 answer
     * is served from the cache.
     */
    DEFAULT,

    /**
     * Every successful response is stored; when the network fails, the stored one is returned instead.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
