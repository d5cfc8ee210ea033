/*
 * Static wrappers that pass the context, app id and app key to c_2.a when registering and to c_2.b
 * when unregistering.
 */
package cn.com.gf.push.meizu;

import android.content.Context;

import com.meizu.cloud.pushsdk.c_2;

public class MzPushUtil {
    public static void register(Context context, String appId, String appKey) {
        //第一个参数是context,
        //第二个参数是应用id, 第三个参数是应用key.
        c_2.a(context, appId, appKey);
    }

    public static void unregister(Context context, String appId, String appKey) {

        c_2.b(context, appId, appKey);
    }
}
