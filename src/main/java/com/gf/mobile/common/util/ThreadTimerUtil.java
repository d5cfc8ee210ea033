/*
 * Schedules a one-shot delayed callback that also interrupts a given thread if it is still
 * running, used to put a time limit on work in another thread. Each beginThreadTimer call starts
 * its own Timer and records it as the latest one; when the task fires, it cancels its own timer.
 */
package com.gf.mobile.common.util;

import java.util.Timer;
import java.util.TimerTask;

public class ThreadTimerUtil {

	private Timer mTimer;
	private TimerTask mTimerTask;
	
	
	public interface IThreadTimer {
		void timerOn();
	}
	
	/**
	 * 延时后回调，并中断仍在运行的线程
	 */
	public synchronized void beginThreadTimer(final Thread thread, int sleep, final IThreadTimer callback) {
		final Timer timer = new Timer();
		mTimer = timer;
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
            	// The callback runs on the Timer's background thread, before the interrupt is
            	// sent.
            	callback.timerOn();
            	
                if (thread.isAlive()) {
                    thread.interrupt();
                }
                
                timer.cancel();
                synchronized (ThreadTimerUtil.this) {
                	// The fields are cleared only if no newer call has replaced them, so a late
                	// task cannot wipe a newer timer's references.
                	if (mTimer == timer) {
                
                		mTimer = null;
                		mTimerTask = null;
                	}
                }

            }

        };
        
        mTimer.schedule(mTimerTask, sleep);
	}

}
