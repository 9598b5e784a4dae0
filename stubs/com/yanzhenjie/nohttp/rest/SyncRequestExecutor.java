// Stand-in for NoHttp 1.1.x (not served here): runs a request on the calling thread — network, cache by the
// request's CacheMode, then Request.parseResponse — and returns the Response. RequestQueue's workers use it too.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Connection;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpConnection;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.cache.CacheEntity;
import com.yanzhenjie.nohttp.cache.CacheStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public enum SyncRequestExecutor {

    INSTANCE;

    public <T> Response<T> execute(Request<T> request) {
        request.onPreExecute();
        CacheMode cacheMode = request.getCacheMode();
        CacheStore<CacheEntity> cacheStore = null;
        try {
            cacheStore = NoHttp.getInitializeConfig().getCacheStore();
        } catch (IllegalStateException ignored) {
            // HttpConnection reports the missing initialization as the failure.
        }
        String cacheKey = cacheStore == null ? null : request.getCacheKey();
        CacheEntity cacheEntity = cacheStore == null ? null : cacheStore.get(cacheKey);

        // DEFAULT mode here always goes to the network and only adds revalidation headers, whereas
        // NoHttp returns a stored entry directly while its Cache-Control max-age or Expires time
        // has not passed.
        if (cacheMode == CacheMode.DEFAULT && cacheEntity != null) {
            Headers cachedHeaders = cacheEntity.getResponseHeaders();
            String eTag = cachedHeaders.getFirstValue(Headers.HEAD_KEY_E_TAG);
            String lastModified = cachedHeaders.getFirstValue(Headers.HEAD_KEY_LAST_MODIFIED);
            if (eTag != null) {
                request.setHeader(Headers.HEAD_KEY_IF_NONE_MATCH, eTag);
            }
            if (lastModified != null) {
                request.setHeader(Headers.HEAD_KEY_IF_MODIFIED_SINCE, lastModified);
            }
        }

        Headers headers = new Headers();
        byte[] body = null;
        Connection connection = new HttpConnection().getConnection(request);
        Exception exception = connection.exception();
        if (exception == null) {
            headers = connection.responseHeaders();
            try {
                body = readAll(connection.serverStream(), request);
            } catch (IOException e) {
                exception = e;
            } finally {
                connection.close();
            }
        }
        if (exception == null && cacheStore != null) {
            int responseCode = headers.getResponseCode();
            if (cacheMode == CacheMode.DEFAULT && responseCode == 304 && cacheEntity != null) {
                headers = cacheEntity.getResponseHeaders();
                body = cacheEntity.getData();
            } else if (responseCode >= 200 && responseCode < 300 && shouldCache(cacheMode, headers)) {
                cacheStore.replace(cacheKey, new CacheEntity(cacheKey, headers, body));
            }
        }
        if (exception != null && cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                && cacheEntity != null) {
            Logger.d("Network failed, read from cache: " + cacheKey);
            headers = cacheEntity.getResponseHeaders();
            body = cacheEntity.getData();
            exception = null;
        }

        T result = null;
        if (exception == null) {
            try {
                result = request.parseResponse(headers, body);
            } catch (Exception e) {
                exception = e;
            }
        }
        return new RestResponse<>(result, exception);
    }

    /**
     * A DEFAULT response is stored here only when it carries an ETag or Last-Modified, whereas
     * NoHttp also keeps responses that max-age or Expires gives a lifetime.
     */
    private static boolean shouldCache(CacheMode cacheMode, Headers headers) {
        if (cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return true;
        }
        String cacheControl = headers.getFirstValue(Headers.HEAD_KEY_CACHE_CONTROL);
        if (cacheControl != null && cacheControl.toLowerCase().contains("no-store")) {
            return false;
        }
        return headers.containsKey(Headers.HEAD_KEY_E_TAG) || headers.containsKey(Headers.HEAD_KEY_LAST_MODIFIED);
    }

    private static byte[] readAll(InputStream stream, Request<?> request) throws IOException {
        if (stream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = stream.read(buffer)) != -1) {
            if (request.isCanceled()) {
                throw new IOException("The request has been canceled.");
            }
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
