// Stand-in for NoHttp 1.1.x (not served here): SSL helpers for InitializationConfig.
package com.yanzhenjie.nohttp.ssl;

import android.os.Build;

import javax.net.ssl.SSLSocketFactory;

public class SSLUtils {

    /**
     * Below Android 5.0 wraps the factory so its sockets enable TLS 1.1/1.2; otherwise returns it as is.
     */
    public static SSLSocketFactory fixSSLLowerThanLollipop(SSLSocketFactory socketFactory) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !(socketFactory instanceof TLSSocketFactory)) {
            return new TLSSocketFactory(socketFactory);
        }
        return socketFactory;
    }
}
