// Stand-in for NoHttp 1.1.x (not served here): one open connection — body out, status, headers and body in.
package com.yanzhenjie.nohttp;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface Network extends Closeable {

    OutputStream getOutputStream() throws IOException;

    int getResponseCode() throws IOException;

    Map<String, List<String>> getResponseHeaders();

    InputStream getServerStream(int responseCode) throws IOException;
}
