/*
 * Opens the push stream on a gRPC stub, with a PushObserver handling server messages, and sends
 * one registration request carrying the device identity. The caller keeps the returned sender,
 * which stays open.
 */
package app.push.grpc;

import android.content.Context;

import app.grpc.client.Log2;
import app.push.util.PushHelper;

import com.gf.grpc.grpcsdk.GRPCSDKGrpc;
import com.gf.grpc.grpcsdk.RegisterPushRequest;

import io.grpc.stub.StreamObserver;

public class PushRegistrar {

	static String logTag = "PushRunnable";

	private StreamObserver<RegisterPushRequest> registerStream(Context context, GRPCSDKGrpc.GRPCSDKStub stub, PushCallback callback)
			throws InterruptedException, RuntimeException {

		// The observer is created first because stub.push needs it to deliver the server's
		// messages.
		StreamObserver<RegisterPushRequest> mSender = stub.push(new PushObserver(this, callback));
		try {

			RegisterPushRequest msg = RegisterPushRequest.newBuilder()
					.setDeviceId(PushHelper.getDeviceIdentity(context))
					.build();
			mSender.onNext(msg);
		} catch (RuntimeException e) {
			Log2.info(logTag, "push error");
			Log2.info(logTag, "push error:" + e.toString());
			mSender.onError(e);
			mSender = null;
		}

		return mSender;
	}

	public StreamObserver<RegisterPushRequest> register(Context context, GRPCSDKGrpc.GRPCSDKStub stub, PushCallback callback) throws Exception {
		return registerStream(context, stub, callback);
	}
}
