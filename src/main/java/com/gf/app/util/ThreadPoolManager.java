/*
 * Shares one lazily created pool of ten threads; execute logs the executor's state and queues the
 * task on it.
 */
package com.gf.app.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // Core and maximum are both ten and the queue is unbounded, so extra tasks wait instead of
        // adding threads; RejectedHandler gets any task the executor refuses.
        executor = new ThreadPoolExecutor(10, 10, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new RejectedHandler(this));
        // Lets even core threads exit after 30 idle seconds, so an idle pool holds none.
        executor.allowCoreThreadTimeOut(true);
    }

    private static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    Logger.verbose("ThreadPoolMgr", "createInstance");
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public static void execute(Runnable task) {
        Logger.verbose("ThreadPoolMgr", getInstance().executor.toString());
        getInstance().executor.execute(task);
    }
}
