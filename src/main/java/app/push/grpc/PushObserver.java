/*
 * Handles server messages on the gRPC push stream: it logs each message's app id and passes the
 * message to the PushCallback. Completion and errors are only logged and never reach the callback.
 */
package app.push.grpc;

import app.grpc.client.Log2;

import com.gf.grpc.grpcsdk.RegisterPushMessage;

import io.grpc.stub.StreamObserver;

class PushObserver implements StreamObserver<RegisterPushMessage> {
		final PushCallback callback;
		final PushRegistrar registrar;

		PushObserver(PushRegistrar registrar, PushCallback callback) {
			this.registrar = registrar;
			this.callback = callback;
		}

		@Override
		public void onNext(RegisterPushMessage value) {
			Log2.info(PushRegistrar.logTag, "msg AppId:" + value.getAppid());
			// The callback may be null, in which case messages are only logged.
			if (callback != null) {
				callback.onPushReceived(value);
			}
		}

		@Override
		public void onCompleted() {
			Log2.info(PushRegistrar.logTag, "push onCompleted ");
		}

		@Override
		public void onError(Throwable e) {
			Log2.info(PushRegistrar.logTag, "push error :" + e.toString());
		}
	}
