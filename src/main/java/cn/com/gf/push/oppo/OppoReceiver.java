/*
 * Forwards SDK service callbacks to PnsService, each after calling the superclass. a_2 content is
 * reported with type 0 and e_2 content with type 2. A b_2 command sends its f() value as the
 * "evregok" id only when g() is 0 and e() is 12289.
 */
package cn.com.gf.push.oppo;

import android.content.Context;
import android.content.Intent;

import util.log.Logger;

import cn.com.gf.push.common.PnsService;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.d.a_2;
import com.heytap.mcssdk.d.b_2;
import com.heytap.mcssdk.d.e_2;

/**
 * 代码功能描述: Oppo推送接口各种回调处理接口
 */

public class OppoReceiver extends PushService {

	public static final String TAG = "OppoReceiver";
	
	/**
	 * 收到消息，以类型0上报
	 * @param context
	 * @param message
	 */
	@Override
	public void a(Context context, a_2 message) {
		super.a(context, message);

		String content = message.e();			
		Logger.debug(TAG, "oppo receive msg: %s", content);
		
		PnsService.sendReceive(context, "oppo", content, 0);
	}

	/**
	 * 收到消息，以类型2上报
	 * @param context
	 * @param message
	 */
	@Override
	public void a(Context context, e_2 message) {
		// The superclass gets the application context here, while sendReceive below still gets the
		// context as passed in.
		super.a(context.getApplicationContext(), message);
		String content = message.f();
		Logger.debug(TAG, "oppo receive msg: %s", content);

		PnsService.sendReceive(context, "oppo", content, 2);
	}

	@Override
	public void a(Context context, b_2 message) {
		super.a(context, message);
		Logger.debug(TAG, "Receive CommandMessage: %s", message.toString());
		// Any other g() or e() value is only logged above, and no event is sent.
		if(message.g() == 0) {
			if(message.e() == 12289) {
				String regid = message.f();

				// 成功获取registrationid
				Intent intent = new Intent();
				intent.putExtra("channel", "oppo");
				intent.putExtra("channelid", regid);

				PnsService.sendEvent(context, "evregok", intent);

			}
		}
	}
}
