// Stand-in for NoHttp 1.1.x (not served here): NetworkExecutor over HttpURLConnection, applying the configured
// connect/read timeouts, the SSL socket factory, the request method and headers, and a fixed body length.
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class URLConnectionNetworkExecutor implements NetworkExecutor {

    @Override
    public Network execute(BasicRequest<?> request) throws Exception {
        InitializationConfig config = NoHttp.getInitializeConfig();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
        connection.setConnectTimeout(config.getConnectTimeout());
        connection.setReadTimeout(config.getReadTimeout());
        connection.setInstanceFollowRedirects(true);
        SSLSocketFactory sslSocketFactory = config.getSSLSocketFactory();
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        RequestMethod method = request.getRequestMethod();
        connection.setRequestMethod(method.getValue());
        connection.setDoInput(true);
        connection.setDoOutput(method.allowRequestBody());
        Headers headers = request.getHeaders();
        for (String key : headers.keySet()) {
            for (String value : headers.getValues(key)) {
                connection.addRequestProperty(key, value);
            }
        }
        if (method.allowRequestBody()) {
            long length = request.getContentLength();
            if (length >= 0 && length <= Integer.MAX_VALUE) {
                connection.setFixedLengthStreamingMode((int) length);
            } else {
                connection.setChunkedStreamingMode(256 * 1024);
            }
        }
        connection.connect();
        return new URLConnectionNetwork(connection);
    }

    private static class URLConnectionNetwork implements Network {

        private final HttpURLConnection mConnection;

        URLConnectionNetwork(HttpURLConnection connection) {
            mConnection = connection;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return mConnection.getOutputStream();
        }

        @Override
        public int getResponseCode() throws IOException {
            return mConnection.getResponseCode();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return mConnection.getHeaderFields();
        }

        @Override
        public InputStream getServerStream(int responseCode) throws IOException {
            if (responseCode >= 400) {
                return mConnection.getErrorStream();
            }
            return mConnection.getInputStream();
        }

        @Override
        public void close() {
            mConnection.disconnect();
        }
    }
}
