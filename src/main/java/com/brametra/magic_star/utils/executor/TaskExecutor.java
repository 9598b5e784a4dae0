/*
 * Runs Runnables on a thread pool that is built lazily and rebuilt whenever the current one has
 * been shut down or terminated. The constructor only stores the two sizes, and execute calls
 * ensureExecutor first, so a live pool exists before each submission.
 */
package com.brametra.magic_star.utils.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 在子线程中执行的简易方法
 */

public class TaskExecutor {

    /**
     * Volatile so that the unlocked null and shutdown checks in ensureExecutor see a pool that
     * another thread has published.
     */
    volatile ThreadPoolExecutor executor;
    private int corePoolSize;
    private int maxPoolSize;

    public TaskExecutor(int corePoolSize,int maxPoolSize){
        this.corePoolSize=corePoolSize;
        this.maxPoolSize=maxPoolSize;
    }

    private void ensureExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            // The lock is the class object, so every TaskExecutor instance shares it; the re-check
            // inside stops two racing threads from both building a pool.
            synchronized (TaskExecutor.class) {//创建一个单例的线程池
                if (executor == null || executor.isShutdown()
                        || executor.isTerminated()) {
                    // Threads above corePoolSize that stay idle for 3000 ms are retired.
                    long KEEP_ALIVE_TIME = 3000;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    /* 缓冲队列 */
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
                    /* 线程工厂，用来创建线程 */
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    /* 拒绝策略：丢弃任务 */
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                    // Tasks that arrive while corePoolSize threads are busy wait in the unbounded
                    // deque; DiscardPolicy drops a task without any error only when the executor
                    // rejects it.
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                            KEEP_ALIVE_TIME, unit, workQueue, threadFactory, handler);
                }
            }
        }
    }

    // Use this to run a task
    public void execute(Runnable runnable) {
        ensureExecutor();
        executor.execute(runnable);
        debug.log.Logger.a("pool size is:%s",executor.getPoolSize());
    }

}
