// Stand-in for NoHttp 1.1.x (not served here): the outcome of connecting — response headers and body stream,
// or the exception that ended the last try.
package com.yanzhenjie.nohttp;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class Connection implements Closeable {

    private final Network mNetwork;
    private final Headers mResponseHeaders;
    private final InputStream mServerStream;
    private final Exception mException;

    Connection(Network network, Headers responseHeaders, InputStream serverStream, Exception exception) {
        mNetwork = network;
        mResponseHeaders = responseHeaders;
        mServerStream = serverStream;
        mException = exception;
    }

    public Headers responseHeaders() {
        return mResponseHeaders;
    }

    /**
     * Null when the response has no body.
     */
    public InputStream serverStream() {
        return mServerStream;
    }

    public Exception exception() {
        return mException;
    }

    @Override
    public void close() {
        try {
            if (mServerStream != null) {
                mServerStream.close();
            }
        } catch (IOException ignored) {
        }
        try {
            if (mNetwork != null) {
                mNetwork.close();
            }
        } catch (IOException ignored) {
        }
    }
}
