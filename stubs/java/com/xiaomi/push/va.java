package com.xiaomi.push;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Xiaomi push SDK's broadcast callback (the SDK is not served): the member that
 * com.xiaomi.push.a.a.a_2 forwards each received broadcast to.
 */
public interface va {
    void a(Context context, Intent intent);
}
