/*
 * Receives each message delivered on a registered push stream.
 */
package app.push.grpc;

import com.gf.grpc.grpcsdk.RegisterPushMessage;

public interface PushCallback {

	void onPushReceived(RegisterPushMessage msg);
}
