package app.push.util;

import android.content.Context;

import com.gf.app.util.DeviceInfo2;

public class PushHelper {

    /**
     * The id that the push gateway knows this device by: the one DeviceInfo2 reports.
     */
    public static String getDeviceIdentity(Context context) {
        return DeviceInfo2.getInstance(context).getDeviceId();
    }
}
