/*
 * Keeps one registered entry per stream key, each holding the stream and the callbacks interested
 * in it, and connects them to a StreamDispatcher repository. Register and unregister calls are
 * posted to a private HandlerThread, so they run one at a time in posting order. Registering sends
 * a snapshot request; unregistering removes the callback and, once none remain, the entry. The
 * repository reports back through onUpdate, which fans a response out to the callbacks matched by
 * key, and through onComplete, which resends requests for every registered stream.
 */
package com.gf.mobile.model.domain.base;

import android.os.Handler;
import android.os.HandlerThread;

import app.stream.listener.StreamDispatcher;
import app.client.lib.quote.data.log.Logger;
import app.stream.RealtimeStream;

import com.gf.mobile.model.domain.callback.DomainError;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;
import com.gf.mobile.model.domain.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据领域管理类
 * 
 * 封装服务器数据请求，数据订阅管理
 * 
 */
public class DomainManager implements StreamDispatcher.Listener {
	/**
	 * Receives an entry's attachment when its last callback is unregistered.
	 */
	protected ResultCallback domainCallback;
	private StreamDispatcher repository;

	private ConcurrentHashMap<String, RegisteredStream> streams = new ConcurrentHashMap<String, RegisteredStream>();
	private HandlerThread watchThread = new HandlerThread("gf_domain_watch_thread" + System.currentTimeMillis());
	private Handler handler;

	public DomainManager() {
		// The thread is started before its Looper is requested, because getLooper waits for a
		// running thread; no method here quits it.
		watchThread.start();
		handler = new Handler(watchThread.getLooper());
	}

	/**
	 * <p>
	 * 描述：注册数据管道
	 * </p>
	 * <p>
	 * 参数：@param stream 请求处理管道
	 * 
	 * @param callback
	 *            数据事件回调
	 * @return
	 */
	private DomainData registerStream(DomainData stream, DomainResponseCallback callback) {
		Logger.debug("DomainManager", "registerStream stream keyValue = " + stream.key());

		String key = stream.key();
		RegisteredStream obj = findStream(key);
		// A flagged RealtimeStream always gets a fresh entry, and put then replaces any existing
		// entry for the key together with that entry's callbacks.
		if (stream instanceof RealtimeStream && ((RealtimeStream) stream).flagged) {
			obj = null;
		}
		if (obj == null) {
			obj = new RegisteredStream(stream);
			streams.put(key, obj);
		} else {
			// For an existing entry, the incoming stream's error, source and timeline are copied
			// into the stored stream, which remains the instance kept and returned.
			obj.getStream().copyFrom(stream);
		}
		// The timeline is reset on every registration so that it starts at this register event.
		obj.getStream().clearTimeline();
		obj.getStream().recordEvent(System.currentTimeMillis(), "register");

		// A null callback is ignored, but the stream is still registered and its request still
		// sent.
		obj.addCallback(callback);

		return obj.getStream();
	}

	/**
	 * <p>
	 * 描述：解除关联
	 * </p>
	 * <p>
	 * 参数：@param stream
	 * 
	 * @param callback
	 * @return
	 */
	private DomainData unregisterStream(DomainData stream, DomainResponseCallback callback) {
		Logger.debug("DomainManager", "unRegisterStream stream = " + stream.getClass());
		return unregisterByKey(stream.key(), callback);
	}

	/**
	 * <p>
	 * 描述：设置数据仓库
	 * </p>
	 * <p>
	 * 参数：@param ds
	 */
	public void setRepository(StreamDispatcher ds) {
		if (repository != null) {
			repository.setListener(null);
		}
		repository = ds;
		if (repository != null) {
			repository.setListener(this);
		}
	}

	public void setDomainCallback(ResultCallback callback) {
		domainCallback = callback;
	}

	/**
	 * 注册数据订阅
	 * 
	 * @param stream
	 * @param callback
	 */
	public void register(final DomainData stream, final DomainResponseCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Registration and the request run in the same posted task, so the request always
				// uses the entry just created or updated.
				DomainData oldStream = registerStream(stream, callback);
				sendRequest(oldStream);
			}
		});
	}

	/**
	 * 注销数据订阅
	 * 
	 * @param stream
	 * @param callback
	 */
	public void unregister(final DomainData stream, final DomainResponseCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				unregisterStream(stream, callback);
			}
		});
	}

	private RegisteredStream findStream(String key) {
		return streams.get(key);
	}

	private DomainData unregisterByKey(String key, DomainResponseCallback callback) {
		Logger.debug("DomainManager", "unRegisterStream keyValue = " + key);

		RegisteredStream oldObj = findStream(key);
		DomainData stream = null;
		if (oldObj == null) {
			Logger.debug("DomainManager", key + " not found");
			return stream;
		} else {
			// removeCallback returns false for a null or unknown callback, and in that case the
			// entry is kept even if it has no callbacks left.
			boolean ok = oldObj.removeCallback(callback);
			Logger.debug("DomainManager", "unregister callback result = " + ok);
			stream = oldObj.getStream();
			if (ok && !oldObj.hasCallbacks()) {
				Logger.debug("DomainManager", "unRegisterStream release");
				streams.remove(key);
				// The attachment is handed to domainCallback only when an entry is released.
				if (oldObj.getAttachment() != null) {
					domainCallback.onResult(oldObj.getAttachment());
				}
				oldObj.setAttachment(null);

			}
		}

		// The repository cancels one subscription per unregister, even while other callbacks
		// remain; its counter sends the unsubscribe when the last one goes.
		if (repository != null) {
			// This is reached only when an entry was found, and the repository is told about the
			// stream even when no callback was removed.
			repository.handleError(oldObj.getStream());
		}

		Logger.debug("DomainManager", "unResigister success");
		return stream;
	}

	@Override
	public void onComplete() {
		Logger.debug("DomainManager", "onAnewRequest");
		// Each stored stream is cloned before resendRequest, which clones again for the
		// repository, so the stored instances themselves are not handed over.
		for (RegisteredStream stream : streams.values()) {
			resendRequest(stream.getStream().clone());
		}
	}

	@Override
	public void onUpdate(DomainData stream) {
		Logger.debug("DomainManager", "onRepositorySuccess object = " + stream);
		stream.recordEvent(System.currentTimeMillis(), "domain response");

		Logger.debug("DomainManager", "onResponse stream keyValue = " + stream.key());
		// Responses are matched to entries by key only; a response whose key has no entry is
		// dropped after its event is recorded.
		RegisteredStream oldObj = findStream(stream.key());

		if (oldObj != null) {
			oldObj.notifyCallbacks(stream);
		}
	}

	protected void deliverResponse(String streamKey, DomainData stream) {
		RegisteredStream oldObj = findStream(streamKey);
		if (oldObj != null) {
			// Unlike onUpdate, this first updates the stored stream from the response and only
			// then runs the callbacks.
			oldObj.copyFrom(stream);
			oldObj.notifyCallbacks(stream);
		}
	}

	/**
	 * <p>
	 * 描述：resend request by stream
	 * </p>
	 * <p>
	 * 参数：@param stream
	 */
	protected void resendRequest(DomainData stream) {
		if (repository != null) {
			// A resend goes through handleUpdate, while the first request in sendRequest goes
			// through handleSnapshot.
			repository.handleUpdate(stream.clone());
			stream.recordEvent(System.currentTimeMillis(), "anewRequest");
		} else {
			RegisteredStream oldObj = findStream(stream.key());
			oldObj.notifyError(DomainError.send_failed, -1, "Repository not set");
		}
	}

	/**
	 * <p>
	 * 描述：initial send request
	 * </p>
	 * <p>
	 * 参数：@param stream
	 */
	protected void sendRequest(DomainData stream) {
		if (repository != null) {
			// The event is recorded on the stored stream, and the repository only receives a
			// clone.
			stream.recordEvent(System.currentTimeMillis(), "sendRequest");
			repository.handleSnapshot(stream.clone());
		} else {
			// Without a repository, every callback of the entry receives a clone of its stream
			// marked send_failed with code -1.
			RegisteredStream oldObj = findStream(stream.key());
			oldObj.notifyError(DomainError.send_failed, -1, "Repository not set");
		}
	}

	/**
	 * Delegates key, source, clone and copyFrom to the wrapped stream, and guards its callback
	 * list with its own monitor.
	 */
	private class RegisteredStream extends DomainData {
		private final DomainData stream;
		private List<DomainResponseCallback> callbacks = new ArrayList<DomainResponseCallback>();
		private Object attachment;

		private DomainData getStream() {
			return stream;
		}

		private Object getAttachment() {
			return attachment;
		}

		private synchronized boolean hasCallbacks() {
			return (callbacks.size() > 0);
		}

		@Override
		public String key() {
			return stream.key();
		}

		@Override
		public DomainDataSource getSource() {
			return stream.getSource();
		}

		private RegisteredStream(DomainData stream) {
			this.stream = stream;
		}

		@Override
		public DomainData clone() {
			return stream.clone();
		}

		private synchronized boolean removeCallback(DomainResponseCallback callback) {
			if (callback == null) {
				return false;
			}
			return callbacks.remove(callback);
		}

		private synchronized boolean addCallback(DomainResponseCallback callback) {
			if (callback == null) {
				return false;
			}
			return callbacks.add(callback);
		}

		private void setAttachment(Object attachment) {
			this.attachment = attachment;
		}

		/**
		 * Callbacks run while the entry's lock is held, so add and remove calls from other threads
		 * wait until every callback has returned.
		 */
		private void notifyCallbacks(DomainData streamData) {
			synchronized (this) {
				for (int i = 0; i < callbacks.size(); i++) {
					callbacks.get(i).onDomainResponse(streamData);
				}
			}
		}

		private void notifyError(DomainError code, int c, String desc) {
			synchronized (this) {
				// Errors go out on a clone, so the stored stream's own error stays unchanged.
				DomainData obj = stream.clone();
				obj.setErrorInfo(code, c, desc);
				for (int i = 0; i < callbacks.size(); i++) {
					callbacks.get(i).onDomainResponse(obj);
				}
			}
		}

		@Override
		protected void copyFrom(DomainData oldObj) {
			stream.copyFrom(oldObj);
		}

		@Override
		public void setSource(DomainDataSource source) {
			stream.setSource(source);
		}
	}
}
