// Stand-in for NoHttp 1.1.x (not served here): worker threads take the added requests in order, run them through
// SyncRequestExecutor and deliver onStart/onSucceed|onFailed/onFinish on the main thread (a Handler on the main
// Looper); a request canceled by its sign delivers nothing more.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {

    /**
     * A plain first-in, first-out queue, so a request's priority has no effect here, whereas
     * NoHttp's queue orders work by priority before arrival order.
     */
    private final BlockingQueue<Work<?>> mQueue = new LinkedBlockingQueue<>();
    private final Set<Work<?>> mUnFinished = new LinkedHashSet<>();
    private final Thread[] mWorkers;

    public RequestQueue(int threadPoolSize) {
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
                }, "NoHttp-RequestQueue-" + i);
                mWorkers[i].setDaemon(true);
                mWorkers[i].start();
            }
        }
    }

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        Work<T> work = new Work<>(what, request, listener);
        synchronized (mUnFinished) {
            mUnFinished.add(work);
        }
        mQueue.add(work);
    }

    public void cancelBySign(Object sign) {
        synchronized (mUnFinished) {
            Iterator<Work<?>> iterator = mUnFinished.iterator();
            while (iterator.hasNext()) {
                Work<?> work = iterator.next();
                Object cancelSign = work.mRequest.getCancelSign();
                if (sign == cancelSign || (sign != null && sign.equals(cancelSign))) {
                    work.mRequest.cancel();
                    iterator.remove();
                }
            }
        }
    }

    private void loop() {
        while (!Thread.currentThread().isInterrupted()) {
            Work<?> work;
            try {
                work = mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (work.mRequest.isCanceled()) {
                continue;
            }
            work.run();
            synchronized (mUnFinished) {
                mUnFinished.remove(work);
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class Work<T> {

        final int mWhat;
        final Request<T> mRequest;
        final OnResponseListener<T> mListener;

        Work(int what, Request<T> request, OnResponseListener<T> listener) {
            mWhat = what;
            mRequest = request;
            mListener = listener;
        }

        void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!mRequest.isCanceled() && mListener != null) {
                        mListener.onStart(mWhat);
                    }
                }
            });
            Response<T> result;
            try {
                result = SyncRequestExecutor.INSTANCE.execute(mRequest);
            } catch (RuntimeException e) {
                // Thrown by the request's own code (onPreExecute); the worker thread lives on.
                result = new RestResponse<>(null, e);
            }
            final Response<T> response = result;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mRequest.isCanceled() || mListener == null) {
                        return;
                    }
                    if (response.isSucceed()) {
                        mListener.onSucceed(mWhat, response);
                    } else {
                        mListener.onFailed(mWhat, response);
                    }
                    mListener.onFinish(mWhat);
                }
            });
        }
    }
}
