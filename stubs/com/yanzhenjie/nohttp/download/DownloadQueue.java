// Stand-in for NoHttp 1.1.x (not served here): worker threads run the added downloads — HTTP through
// HttpConnection, body streamed into "<name>.nohttp" (resumed with a Range header when allowed), renamed to the
// final name when complete — and deliver onStart/onProgress/onFinish/onDownloadError on the main thread (onCancel
// when the request is canceled).
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.Connection;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadQueue {

    private final BlockingQueue<Work> mQueue = new LinkedBlockingQueue<>();
    private final Thread[] mWorkers;

    public DownloadQueue(int threadPoolSize) {
        mWorkers = new Thread[Math.max(1, threadPoolSize)];
    }

    public synchronized void start() {
        for (int i = 0; i < mWorkers.length; i++) {
            if (mWorkers[i] == null || !mWorkers[i].isAlive()) {
                mWorkers[i] = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loop();
                    }
                }, "NoHttp-DownloadQueue-" + i);
                mWorkers[i].setDaemon(true);
                mWorkers[i].start();
            }
        }
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        mQueue.add(new Work(what, request, listener));
    }

    private void loop() {
        while (!Thread.currentThread().isInterrupted()) {
            Work work;
            try {
                work = mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            work.run();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class Work {

        final int mWhat;
        final DownloadRequest mRequest;
        final DownloadListener mListener;

        Work(int what, DownloadRequest request, DownloadListener listener) {
            mWhat = what;
            mRequest = request;
            mListener = listener;
        }

        void run() {
            if (mRequest.isCanceled()) {
                postCancel();
                return;
            }
            mRequest.onPreExecute();
            Connection connection = null;
            OutputStream out = null;
            try {
                File directory = new File(mRequest.getFileDir());
                if (!directory.isDirectory() && !directory.mkdirs()) {
                    throw new IOException("Can't create the folder " + directory);
                }
                String fileName = mRequest.getFileName();
                if (TextUtils.isEmpty(fileName)) {
                    fileName = Integer.toHexString(mRequest.url().hashCode());
                }
                final File file = new File(directory, fileName);
                if (file.exists()) {
                    if (mRequest.isDeleteOld()) {
                        file.delete();
                    } else {
                        postFinish(file.getAbsolutePath());
                        return;
                    }
                }
                File temp = new File(directory, fileName + ".nohttp");
                long rangeSize = 0;
                if (mRequest.isRange() && temp.exists()) {
                    rangeSize = temp.length();
                    mRequest.setHeader(Headers.HEAD_KEY_RANGE, "bytes=" + rangeSize + "-");
                } else {
                    temp.delete();
                }

                connection = new HttpConnection().getConnection(mRequest);
                if (connection.exception() != null) {
                    throw connection.exception();
                }
                final Headers headers = connection.responseHeaders();
                int responseCode = headers.getResponseCode();
                if (responseCode == 416 && rangeSize > 0) {
                    // The partial file already holds the whole body.
                    rename(temp, file);
                    postFinish(file.getAbsolutePath());
                    return;
                }
                if (responseCode != 200 && responseCode != 206) {
                    throw new IOException("Download failed, the server responded " + responseCode + ".");
                }
                if (responseCode == 200) {
                    rangeSize = 0;
                }
                long contentLength = headers.getContentLength();
                long allCount = contentLength < 0 ? -1 : rangeSize + contentLength;
                String contentRange = headers.getFirstValue(Headers.HEAD_KEY_CONTENT_RANGE);
                if (responseCode == 206 && contentRange != null && contentRange.contains("/")) {
                    try {
                        allCount = Long.parseLong(contentRange.substring(contentRange.lastIndexOf('/') + 1).trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
                postStart(rangeSize > 0, rangeSize, headers, allCount);

                InputStream in = connection.serverStream();
                if (in == null) {
                    throw new IOException("The server sent no file.");
                }
                out = new FileOutputStream(temp, rangeSize > 0);
                byte[] buffer = new byte[8192];
                long written = rangeSize;
                long startTime = SystemClock.elapsedRealtime();
                long lastTime = startTime;
                long lastWritten = written;
                int lastProgress = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (mRequest.isCanceled()) {
                        out.close();
                        out = null;
                        if (!mRequest.isRange()) {
                            temp.delete();
                        }
                        postCancel();
                        return;
                    }
                    out.write(buffer, 0, len);
                    written += len;
                    long now = SystemClock.elapsedRealtime();
                    int progress = allCount > 0 ? (int) (written * 100 / allCount) : 0;
                    if (progress != lastProgress || now - lastTime >= 500) {
                        long speed = now > lastTime ? (written - lastWritten) * 1000 / (now - lastTime) : 0;
                        postProgress(progress, allCount, speed);
                        lastProgress = progress;
                        lastTime = now;
                        lastWritten = written;
                    }
                }
                out.close();
                out = null;
                rename(temp, file);
                postFinish(file.getAbsolutePath());
            } catch (final Exception e) {
                if (mRequest.isCanceled()) {
                    postCancel();
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onDownloadError(mWhat, e);
                        }
                    });
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.close();
                }
            }
        }

        private static void rename(File temp, File file) throws IOException {
            if (!temp.renameTo(file)) {
                throw new IOException("Can't rename " + temp + " to " + file);
            }
        }

        private void postStart(final boolean isResume, final long rangeSize, final Headers headers,
                               final long allCount) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!mRequest.isCanceled()) {
                        mListener.onStart(mWhat, isResume, rangeSize, headers, allCount);
                    }
                }
            });
        }

        private void postProgress(final int progress, final long fileCount, final long speed) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!mRequest.isCanceled()) {
                        mListener.onProgress(mWhat, progress, fileCount, speed);
                    }
                }
            });
        }

        private void postFinish(final String filePath) {
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFinish(mWhat, filePath);
                }
            });
        }

        private void postCancel() {
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onCancel(mWhat);
                }
            });
        }
    }
}
