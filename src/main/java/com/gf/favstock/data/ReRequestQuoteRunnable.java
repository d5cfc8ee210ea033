/*
 * Registers a FavIndexQuoteTask's current request again with its callback unless the task is
 * stopped, locking the task so this cannot interleave with requestQuote or stopQuote.
 */
package com.gf.favstock.data;

import app.quote.domain.DomainHelper;

import com.gf.app.util.Logger;

class ReRequestQuoteRunnable
        implements Runnable {

    final FavIndexQuoteTask task;

    ReRequestQuoteRunnable(FavIndexQuoteTask t) {
        task = t;
    }

    public void run() {
        if (task.stopped) {
            return;
        }
        Logger.logVerbose("FavIndexQuoteTask", "ReRequestQuoteRunnable");
        synchronized (task) {
            if (task.quoteRequest != null) {
                DomainHelper.getPushManager().register(task.quoteRequest, task.callback);
            }
        }
    }
}
