/*
 * Wraps an Android Handler so that each queued task holds the posted Runnable only through a weak
 * reference. A strong reference is kept in a doubly linked list of nodes hanging off a sentinel
 * head. post and postDelayed create a node, link it after the head and queue the node's task. When
 * the task runs, it first unlinks its node and then runs the Runnable if it is still reachable.
 * removeCallbacks finds a node by identity and drops its task from the queue, and
 * removeCallbacksAndMessages(null) also empties the list. One lock shared by every node guards all
 * link changes.
 */
package com.brametra.magic_star.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Provide a safe Handler, which will remove Runnable automatically after run, this can avoid memory leak
 */
public class SafeRunnableHandler {

    /**
     * A reentrant lock is needed because findAndUnlink and removeCallbacksAndMessages already hold
     * the lock when they call unlink, which locks again.
     */
    private Lock lock = new ReentrantLock();

    private final CallbackHandler handler;
    @VisibleForTesting
    final RunnableNode head = new RunnableNode(lock, null);
    private final Handler.Callback callback = null;

    public SafeRunnableHandler() {
        // The no-argument Handler binds to the calling thread's Looper.
        handler = new CallbackHandler();
    }

    public SafeRunnableHandler(@NonNull Looper looper) {
        handler = new CallbackHandler(looper);
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }


    public final void removeCallbacks(Runnable r) {
        // The search matches by identity and returns the first hit, which is the newest node. If r
        // was posted twice, the list is head→n2→n1; one call unlinks n2 and removes its task, and
        // n1 still runs.
        RunnableTask task = head.findAndUnlink(r);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    public final void removeCallbacksAndMessages(Object token) {
        // A non-null token only reaches the underlying Handler and leaves the list untouched. Only
        // null also clears every node.
        handler.removeCallbacksAndMessages(token);
        if (token == null) {
            lock.lock();
            try {
                // Each unlink of head.next reconnects head to the following node, so the loop ends
                // once the list is empty.
                while (head.next != null) {
                    head.next.unlink();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    private RunnableTask wrapRunnable(@NonNull Runnable r) {
        // @NonNull is only an annotation, so a null Runnable is rejected here explicitly.
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        final RunnableNode node = new RunnableNode(lock, r);
        // The node is linked before its task is handed to the Handler, so the task can always find
        // and unlink it when it runs.
        head.insertAfter(node);
        return node.task;
    }

    static class RunnableNode {
        @NonNull
        final Runnable runnable;
        @NonNull
        final RunnableTask task;
        @Nullable
        RunnableNode prev;
        @Nullable
        RunnableNode next;

        @NonNull
        Lock lock;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The task holds both the Runnable and the node weakly; the list is what keeps them
            // alive while they wait.
            this.task = new RunnableTask(new WeakReference<Runnable>(runnable), new WeakReference<>(this));
        }

        /**
         * Clears its own links after bridging its neighbours, so a second call finds both links
         * null and changes nothing. It returns the task so the caller can drop it from the queue.
         */
        public RunnableTask unlink() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = this.next;
                }
                if (next != null) {
                    next.prev = this.prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return task;
        }

        /**
         * Splices node in between this node and its old successor, fixing all four links under the
         * lock.
         */
        public void insertAfter(@NonNull RunnableNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }

        }

        @Nullable
        public RunnableTask findAndUnlink(Runnable r) {
            lock.lock();
            try {
                RunnableNode p = next;
                while (p != null) {
                    // == is used, not equals, so only the same Runnable instance matches.
                    if (p.runnable == r) {
                        return p.unlink();
                    }
                    p = p.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    static class RunnableTask implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        RunnableTask(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable r = runnableRef.get();
            RunnableNode node = nodeRef.get();
            // The node may already have been unlinked by removeCallbacks; unlinking again then
            // changes nothing.
            if (node != null) {
                node.unlink();
            }
            // run it, if Runnable is not reclaimed.
            if (r != null) {
                // The Runnable runs after its node is unlinked, so re-posting itself from inside
                // run creates a fresh node.
                r.run();
            }

        }
    }

    /**
     * Posted Runnables are run by Handler's own dispatch, not by handleMessage; this override only
     * serves plain messages.
     */
    private static class CallbackHandler extends Handler {

        private final WeakReference<Handler.Callback> callbackRef = null;

        CallbackHandler() {
        }

        CallbackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }
            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }
}
