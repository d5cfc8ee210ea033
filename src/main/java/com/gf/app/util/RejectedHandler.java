package com.gf.app.util;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The pool's queue is unbounded, so a task is only refused after shutdown; it is logged and
 * dropped.
 */
class RejectedHandler implements RejectedExecutionHandler {
    final ThreadPoolManager manager;

    RejectedHandler(ThreadPoolManager manager) {
        this.manager = manager;
    }

    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        Logger.error("ThreadPoolMgr", "rejected " + task);
    }
}
