package com.gf.gfglobal.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gf.app.base.AppContext;
import com.gf.gfglobal.loader.LauncherModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J13: a connectivity broadcast reconnects after a loss or a switch to/from Wi-Fi and tells the app. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionReceiverTest {

    /**
     * The event names received from the bus; onEvent adds to the list under a lock on it.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        synchronized (events) {
            // The posted strings carry the action name; removing it leaves "conn" or "disconn", as
            // the assertions show.
            events.add(event.replace(ConnectivityManager.CONNECTIVITY_ACTION, ""));
        }
    }

    /**
     * Counts the reconnects logged under the receiver's tag during this test; the count is
     * cumulative, so each step shows the running total.
     */
    private static int reconnects() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConnectionReceiver")) {
            n += item.msg.equals("reUpdateTcpServerCompass") ? 1 : 0;
        }
        return n;
    }

    /** Sets the active network (type, or -1 for none), sends the broadcast and waits for its event. */
    private String change(Application app, ConnectionReceiver receiver, int type) throws Exception {
        // A negative type sets no active network, which is the loss case.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
        int before = events.size();
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits up to 100 × 50 ms (5 s) for a new event; if none arrives, the last older event is
        // returned and the assertion catches it.
        for (int i = 0; i < 100 && events.size() == before; i++) {
            Thread.sleep(50);
        }
        return events.get(events.size() - 1) + " " + reconnects();
    }

    @Test
    public void reconnectsAfterALossAndOnWifiSwitchesOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        LauncherModel.getLaunchInstance(); // made by the launcher before home registers the receiver
        // Registered so that onEvent receives what the receiver posts.
        EventBus.getDefault().register(this);
        try {
            // The test starts with no network, so the first change is a gain.
            Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            ConnectionReceiver receiver = new ConnectionReceiver(app);

            // Trace: none → mobile reconnects (1); mobile → mobile DUN does not (1); → Wi-Fi does
            // (2); loss posts disconn without a reconnect (2); none → Wi-Fi reconnects (3).
            assertEquals("conn 1", change(app, receiver, ConnectivityManager.TYPE_MOBILE));
            assertEquals("conn 1", change(app, receiver, ConnectivityManager.TYPE_MOBILE_DUN));
            assertEquals("conn 2", change(app, receiver, ConnectivityManager.TYPE_WIFI));
            assertEquals("disconn 2", change(app, receiver, -1));
            assertEquals("conn 3", change(app, receiver, ConnectivityManager.TYPE_WIFI));
        } finally {
            // Unregistered in finally, so the default bus does not keep this test instance after a
            // failure.
            EventBus.getDefault().unregister(this);
        }
    }
}
