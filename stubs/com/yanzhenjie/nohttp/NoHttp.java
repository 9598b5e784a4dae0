// Stand-in for NoHttp 1.1.x (not served here): holds the global InitializationConfig and creates the request
// and download queues (each started with its own worker threads).
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {

    private static InitializationConfig sInitializeConfig;

    private NoHttp() {
    }

    public static void initialize(InitializationConfig initializeConfig) {
        sInitializeConfig = initializeConfig;
    }

    public static InitializationConfig getInitializeConfig() {
        if (sInitializeConfig == null) {
            throw new IllegalStateException("Please invoke NoHttp.initialize(InitializationConfig) first.");
        }
        return sInitializeConfig;
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        RequestQueue queue = new RequestQueue(threadPoolSize);
        queue.start();
        return queue;
    }

    public static DownloadQueue newDownloadQueue() {
        DownloadQueue queue = new DownloadQueue(3);
        queue.start();
        return queue;
    }
}
