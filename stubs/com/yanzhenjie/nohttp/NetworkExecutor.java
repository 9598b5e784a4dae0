// Stand-in for NoHttp 1.1.x (not served here): opens the connection for a request (its headers already final).
package com.yanzhenjie.nohttp;

public interface NetworkExecutor {

    Network execute(BasicRequest<?> request) throws Exception;
}
