/*
 * Result callback that, when given a ScheduledTask, removes its runnable from the Handler and
 * resets its token, attempt count and pending flag.
 */
package app.net.tcp;

import android.os.Handler;

import com.gf.mobile.model.domain.callback.ResultCallback;

public class TaskCallback implements ResultCallback {

	private Handler handler;

	private boolean active = true;

	public TaskCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(Object object) {
		if(object != null){
			// Any non-null result is cast to ScheduledTask, so another type throws
			// ClassCastException.
			ScheduledTask task = (ScheduledTask)object;
			task.cancel();
		}
	}

	class ScheduledTask {
		/**
		 * Uses the enclosing callback's Handler, so cancel removes the runnable from that same
		 * handler.
		 */
		private Handler handler = TaskCallback.this.handler;
		private Runnable task;
		private int attempts;
		private boolean pending;
		private TaskToken token;

		public void cancel() {
			handler.removeCallbacks(task);
			token = null;
			attempts = 0;
			pending = false;
		}
	}

	interface TaskToken {

	}
}
