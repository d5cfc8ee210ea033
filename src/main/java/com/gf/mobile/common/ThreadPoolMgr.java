/*
 * Runs Runnables on a lazily created, process-wide pool of five non-daemon, normal-priority
 * threads. execute builds the single instance on first use and submits to it. release stops the
 * pool with shutdownNow and clears the reference, so the next execute builds a fresh pool. Idle
 * threads, core ones included, end after 30 seconds.
 */
package com.gf.mobile.common;

import com.gf.app.util.Logger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolMgr {

    private static final String TAG = "ThreadPoolMgr";

    private final ThreadPoolExecutor mThreadPool;

    private static ThreadPoolMgr sInstance;

    private ThreadPoolMgr() {
        // Core and maximum sizes are both 5 and the queue is unbounded, so a sixth concurrent task
        // waits in the queue instead of getting a new thread, and submissions are never rejected
        // for lack of room.
        this.mThreadPool = new ThreadPoolExecutor(5, 5, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread th = new Thread(runnable, "ThreadPoolMgr thread");
                    if (th.isDaemon()) {
                        th.setDaemon(false);
                    }
                    if (th.getPriority() != Thread.NORM_PRIORITY) {
                        th.setPriority(Thread.NORM_PRIORITY);
                    }
                    return th;
                }
            });
        // Lets even core threads end after 30 idle seconds, so an unused pool keeps no threads
        // alive.
        mThreadPool.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable command) {
        Logger.verbose(TAG, getInstance().mThreadPool.toString());
        getInstance().mThreadPool.execute(command);
    }

    private static ThreadPoolMgr getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating a pool.
        if (null == sInstance) {
            synchronized (ThreadPoolMgr.class) {
                if (null == sInstance) {
                    Logger.verbose(TAG, "createInstance");
                    sInstance = new ThreadPoolMgr();
                }
            }
        }
        return sInstance;
    }

    public static void release() {
        if (null != sInstance) {
            // Interrupts running tasks and drops queued ones that have not started.
            sInstance.mThreadPool.shutdownNow();
        }
        sInstance = null;
    }
}
