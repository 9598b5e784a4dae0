// Stand-in for com.fork.updatelib (app-update library, not served here): the network layer the app plugs into
// the update manager - a GET/POST returning the body text, and a file download with progress.
package com.fork.updatelib;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    void asyncGet(String url, Map<String, Object> params, Callback callback);

    void asyncPost(String url, Map<String, Object> params, Callback callback);

    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {

        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {

        void onBefore();

        void onProgress(int progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
