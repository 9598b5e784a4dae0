// Stand-in for NoHttp 1.1.x (not served here): what every request has — url, method, headers, form parameters
// (url-encoded into the query for GET, into the body for POST, multipart/form-data when a File is added) and the
// cancel sign the queues cancel by.
package com.yanzhenjie.nohttp;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.tools.LinkedMultiValueMap;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The library's BasicRequest also holds connect and read timeouts, a retry count, a priority, a
 * proxy, SSL settings and a user-defined request body. This stub keeps only the url, the method,
 * the headers, the form parameters, the cancel sign and the canceled flag.
 */
public abstract class BasicRequest<T extends BasicRequest> {

    private static final String PARAMS_ENCODING = "utf-8";

    private final String mUrl;
    private final RequestMethod mRequestMethod;
    private final Headers mHeaders = new Headers();
    private final MultiValueMap<String, Object> mParamKeyValues = new LinkedMultiValueMap<>();
    private final String mBoundary = "--NoHttpFormBoundary" + System.currentTimeMillis();
    private Object mCancelSign;
    private volatile boolean mCanceled;

    public BasicRequest(String url, RequestMethod requestMethod) {
        mUrl = url;
        mRequestMethod = requestMethod;
    }

    /**
     * The url the request goes to; for GET the parameters are appended as its query.
     */
    public String url() {
        if (mRequestMethod.allowRequestBody() || mParamKeyValues.isEmpty()) {
            return mUrl;
        }
        return mUrl + (mUrl.contains("?") ? "&" : "?") + buildQuery();
    }

    public RequestMethod getRequestMethod() {
        return mRequestMethod;
    }

    public T add(String key, String value) {
        mParamKeyValues.add(key, value);
        return self();
    }

    public T add(String key, int value) {
        return add(key, Integer.toString(value));
    }

    public T add(String key, long value) {
        return add(key, Long.toString(value));
    }

    public T add(String key, double value) {
        return add(key, Double.toString(value));
    }

    public T add(String key, File file) {
        mParamKeyValues.add(key, file);
        return self();
    }

    public T add(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    add(entry.getKey(), (File) value);
                } else {
                    add(entry.getKey(), value == null ? null : value.toString());
                }
            }
        }
        return self();
    }

    public MultiValueMap<String, Object> getParamKeyValues() {
        return mParamKeyValues;
    }

    public T addHeader(String key, String value) {
        mHeaders.add(key, value);
        return self();
    }

    public T setHeader(String key, String value) {
        mHeaders.set(key, value);
        return self();
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    public T setCancelSign(Object sign) {
        mCancelSign = sign;
        return self();
    }

    public Object getCancelSign() {
        return mCancelSign;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Called on the worker thread just before the request is sent.
     */
    public void onPreExecute() {
    }

    public String getContentType() {
        if (hasFile()) {
            return "multipart/form-data; boundary=" + mBoundary;
        }
        return "application/x-www-form-urlencoded; charset=" + PARAMS_ENCODING;
    }

    public long getContentLength() {
        CountingOutputStream counter = new CountingOutputStream();
        try {
            onWriteRequestBody(counter);
        } catch (IOException e) {
            return -1;
        }
        return counter.mCount;
    }

    public void onWriteRequestBody(OutputStream stream) throws IOException {
        if (hasFile()) {
            writeMultipart(stream);
        } else {
            stream.write(buildQuery().getBytes(PARAMS_ENCODING));
        }
    }

    private boolean hasFile() {
        for (String key : mParamKeyValues.keySet()) {
            for (Object value : mParamKeyValues.getValues(key)) {
                if (value instanceof File) {
                    return true;
                }
            }
        }
        return false;
    }

    private String buildQuery() {
        StringBuilder builder = new StringBuilder();
        try {
            for (String key : mParamKeyValues.keySet()) {
                for (Object value : mParamKeyValues.getValues(key)) {
                    if (value instanceof File) {
                        continue;
                    }
                    if (builder.length() > 0) {
                        builder.append('&');
                    }
                    builder.append(URLEncoder.encode(key, PARAMS_ENCODING)).append('=');
                    if (value != null) {
                        builder.append(URLEncoder.encode(value.toString(), PARAMS_ENCODING));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    private void writeMultipart(OutputStream stream) throws IOException {
        for (String key : mParamKeyValues.keySet()) {
            for (Object value : mParamKeyValues.getValues(key)) {
                StringBuilder head = new StringBuilder("--").append(mBoundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(key).append('"');
                if (value instanceof File) {
                    File file = (File) value;
                    String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                            .append("Content-Type: ")
                            .append(TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType)
                            .append("\r\n\r\n");
                    stream.write(head.toString().getBytes(PARAMS_ENCODING));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            stream.write(buffer, 0, len);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=").append(PARAMS_ENCODING)
                            .append("\r\n\r\n").append(value == null ? "" : value.toString());
                    stream.write(head.toString().getBytes(PARAMS_ENCODING));
                }
                stream.write("\r\n".getBytes(PARAMS_ENCODING));
            }
        }
        stream.write(("--" + mBoundary + "--\r\n").getBytes(PARAMS_ENCODING));
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    private static class CountingOutputStream extends ByteArrayOutputStream {

        long mCount;

        @Override
        public void write(int b) {
            mCount++;
        }

        @Override
        public void write(byte[] b, int off, int len) {
            mCount += len;
        }
    }
}
