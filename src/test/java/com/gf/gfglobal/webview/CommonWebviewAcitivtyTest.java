package com.gf.gfglobal.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.gf.app.base.AppContext;
import com.gf.gfglobal.R;
import com.gf.gfglobal.webview.bridge.action_bridge.ActionBridge;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J16: an H5 page opened without a title bar gets the JS bridge; a watched network change calls the page back. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebviewAcitivtyTest {

    @Test
    public void pageWithBridgeHearsNetworkChanges() {
        AppContext.init(RuntimeEnvironment.getApplication());
        CommonWebviewAcitivty.loadUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1/page.html", "Page", false);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonWebviewAcitivty page = Robolectric.buildActivity(CommonWebviewAcitivty.class, started).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(View.GONE, page.findViewById(R.id.webview_title).getVisibility());
        assertEquals("http://127.0.0.1/page.html", Shadows.shadowOf(web).getLastLoadedUrl());
        ActionBridge bridge = (ActionBridge) Shadows.shadowOf(web).getJavascriptInterface("ActionBridge");

        bridge.handleAction("watch_network", "{}", "onNet", "onErr");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        web.loadUrl("about:blank");
        EventBus.getDefault().post("android.net.conn.CONNECTIVITY_CHANGEconn");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:onNet(") && url.contains("isconnected"));

        bridge.handleAction("stop_watch_network", "{}", "onStop", "onErr");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        web.loadUrl("about:blank");
        EventBus.getDefault().post("android.net.conn.CONNECTIVITY_CHANGEconn");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("about:blank", Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
