/*
 * Checks that TrackEvent sends events with their own properties plus super properties taken from
 * the app login and trade login. SensorsInitializer.init reads the current sessions, so it is
 * called after each login change. The stub analytics object keeps every tracked event, and
 * lastTracked returns the newest one.
 */
package com.gf.app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gf.app.base.AppContext;
import com.gf.app.base.AppContextTest.RecordingEventListener;
import com.gf.app.session.LoginManager;
import com.gf.app.session.TradeLoginManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackEventTest {

    /**
     * The newest entry in the stub's list of tracked events.
     */
    private static JSONObject lastTracked() {
        List<JSONObject> tracked = SensorsDataAPI.a(AppContext.application).tracked();
        return tracked.get(tracked.size() - 1);
    }

    @Test
    public void eventsCarryTheirPropertiesAndTheLoginSuperProperties() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContext.setEventListener(new RecordingEventListener());
        new LoginManager().login("{\"user_info\":{\"id\":\"u7\",\"service_name\":\"s\",\"cs_id\":\"1\",\"mobile\":\"5550100\"},"
                + "\"cookie\":\"c\",\"scope\":\"s\",\"portal_id\":\"p\",\"ttl_date\":\"t\",\"user_id\":\"u7\",\"expires_in\":\"1\","
                + "\"client_id\":\"c\",\"refresh_token\":\"r\",\"access_token\":\"a\",\"login_type\":\"l\"}");
        TradeLoginManager.login("{\"client_id\":\"88001\"}");
        // init is called after both logins so that gft_id and trade_id come from those sessions.
        SensorsInitializer.init();

        TrackEvent.buttonClick("btn_buy", "Buy", "quotation").track();
        JSONObject event = lastTracked();
        assertEquals("GfStoreHk2_CLICK_BTN", event.getString("event"));
        // Event properties carry the "GfStoreHk2_" prefix; the super properties below do not.
        assertEquals("btn_buy", event.getString("GfStoreHk2_button_id"));
        assertEquals("quotation", event.getString("GfStoreHk2_button_in_page"));
        assertEquals("u7", event.getString("gft_id"));
        assertEquals("88001", event.getString("trade_id"));
        assertEquals("GfStoreHk2", event.getString("app_id"));

        // After the trade logout the next init sends an empty trade id.
        TradeLoginManager.logout();
        // init runs again after the trade logout, which is what clears trade_id.
        SensorsInitializer.init();
        TrackEvent counted = TrackEvent.create("GfStoreHk2_launchApp").addProperty("count", 3).addProperty("none", (Object) null);
        // track returns the properties as JSON: the number 3 is sent as the string "3", and the
        // null property is left out.
        assertEquals("{\"count\":\"3\"}", counted.track());
        assertEquals("", lastTracked().getString("trade_id"));
        // Tracking the same event a second time returns null.
        assertNull(counted.track());
    }
}
