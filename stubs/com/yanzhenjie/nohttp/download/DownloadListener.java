// Stand-in for NoHttp 1.1.x (not served here): the callbacks DownloadQueue delivers on the main thread.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /**
     * @param isResume        whether the download continues an earlier partial file.
     * @param rangeSize       bytes already on disk when it started.
     * @param responseHeaders the server's response headers.
     * @param allCount        the full size of the file, -1 when the server doesn't say.
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * @param progress  0-100.
     * @param fileCount the full size of the file.
     * @param speed     bytes per second.
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
