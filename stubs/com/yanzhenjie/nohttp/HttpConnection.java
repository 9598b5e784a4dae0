// Stand-in for NoHttp 1.1.x (not served here): sends a request through the configured NetworkExecutor — cookies
// from the cookie store, content type, request body — retrying connection failures up to the configured count,
// then stores the response cookies and hands back headers plus the (gunzipped) body stream.
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpConnection {

    public Connection getConnection(BasicRequest<?> request) {
        InitializationConfig config;
        try {
            config = NoHttp.getInitializeConfig();
        } catch (IllegalStateException e) {
            return new Connection(null, new Headers(), null, e);
        }
        CookieManager cookieManager = null;
        CookieStore cookieStore = config.getCookieStore();
        if (cookieStore != null) {
            cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
        }
        for (int attempt = 0; ; attempt++) {
            Network network = null;
            try {
                if (request.isCanceled()) {
                    throw new IOException("The request has been canceled.");
                }
                URI uri = toURI(request.url());
                prepareHeaders(request, cookieStore, uri);
                Logger.d(request.getRequestMethod() + " " + request.url());
                network = config.getNetworkExecutor().execute(request);
                if (request.getRequestMethod().allowRequestBody()) {
                    OutputStream outputStream = network.getOutputStream();
                    request.onWriteRequestBody(outputStream);
                    outputStream.flush();
                    outputStream.close();
                }
                int responseCode = network.getResponseCode();
                Map<String, List<String>> rawHeaders = network.getResponseHeaders();
                Headers responseHeaders = new Headers();
                responseHeaders.set(rawHeaders);
                responseHeaders.set(Headers.HEAD_KEY_RESPONSE_CODE, Integer.toString(responseCode));
                if (cookieManager != null && uri != null) {
                    Map<String, List<String>> cookieHeaders = new HashMap<>();
                    for (Map.Entry<String, List<String>> entry : rawHeaders.entrySet()) {
                        if (entry.getKey() != null) {
                            cookieHeaders.put(entry.getKey(), entry.getValue());
                        }
                    }
                    cookieManager.put(uri, cookieHeaders);
                }
                InputStream serverStream = null;
                if (hasResponseBody(responseCode)) {
                    serverStream = network.getServerStream(responseCode);
                    String encoding = responseHeaders.getFirstValue(Headers.HEAD_KEY_CONTENT_ENCODING);
                    if (serverStream != null && encoding != null && encoding.toLowerCase().contains("gzip")) {
                        serverStream = new GZIPInputStream(serverStream);
                    }
                }
                Logger.d("Response " + responseCode + " " + request.url());
                return new Connection(network, responseHeaders, serverStream, null);
            } catch (Exception e) {
                Logger.w(e);
                if (network != null) {
                    try {
                        network.close();
                    } catch (IOException ignored) {
                    }
                }
                if (attempt >= config.getRetryCount() || request.isCanceled() || !(e instanceof IOException)) {
                    return new Connection(null, new Headers(), null, e);
                }
            }
        }
    }

    private static void prepareHeaders(BasicRequest<?> request, CookieStore cookieStore, URI uri) {
        Headers headers = request.getHeaders();
        if (request.getRequestMethod().allowRequestBody()) {
            headers.set(Headers.HEAD_KEY_CONTENT_TYPE, request.getContentType());
        }
        if (cookieStore != null && uri != null) {
            // Sent as plain name=value pairs, the form every server reads.
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            StringBuilder cookie = new StringBuilder();
            for (HttpCookie httpCookie : cookieStore.get(uri)) {
                if (httpCookie.hasExpired()
                        || (httpCookie.getSecure() && !"https".equalsIgnoreCase(uri.getScheme()))
                        || (httpCookie.getPath() != null && !path.startsWith(httpCookie.getPath()))) {
                    continue;
                }
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                cookie.append(httpCookie.getName()).append('=').append(httpCookie.getValue());
            }
            if (cookie.length() > 0) {
                headers.set(Headers.HEAD_KEY_COOKIE, cookie.toString());
            }
        }
    }

    private static URI toURI(String url) {
        try {
            return new URI(url);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean hasResponseBody(int responseCode) {
        return !(100 <= responseCode && responseCode < 200) && responseCode != 204 && responseCode != 205
                && responseCode != 304;
    }
}
