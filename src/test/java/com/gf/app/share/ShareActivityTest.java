/*
 * Checks the WeChat share flow: the static share methods start ShareActivity, the menu builds
 * requests that go to the stub WXAPIFactory, and WXEntryActivity handles WeChat's callbacks. The
 * stub's static sent list and supportApi field act as WeChat here, and both are reset around each
 * test. Share results reach the test through the EventBus as Integer codes.
 */
package com.gf.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.gf.app.base.AppContext;
import com.gf.app.base.GFBaseActivity;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.http.StubHttpServer;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private GFBaseActivity caller;
    /**
     * Error codes posted on the EventBus, filled only while the test is registered.
     */
    private final List<Integer> results = new ArrayList<>();

    @Subscribe
    public void onShareResult(Integer errCode) {
        results.add(errCode);
    }

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Requests from earlier tests are dropped so lastSent and the count checks see only this
        // test's requests.
        WXAPIFactory.sent.clear();
        // With supportApi at 0, WeChat counts as not installed unless a test sets it.
        WXAPIFactory.supportApi = 0;
        caller = Robolectric.buildActivity(GFBaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        WXAPIFactory.supportApi = 0;
        // sharedBitmap is static, so it is cleared to keep a bitmap from one test out of the next.
        ShareActivity.sharedBitmap = null;
    }

    /**
     * Robolectric records a started activity without launching it, so the menu is built from the
     * intent the caller sent.
     */
    private ShareActivity openStartedMenu() {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private static SendMessageToWX.Req lastSent() {
        // The newest request is the last one the stub recorded.
        return (SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
    }

    @Test
    public void withoutWeChatTheMenuClosesAndSaysSo() {
        ShareActivity.shareWebPage(caller, "News", "Today", "https://example.com/n/1", "");
        ShareActivity menu = openStartedMenu();
        // With no WeChat the menu finishes at once and shows the toast; nothing reaches the stub.
        assertTrue(menu.isFinishing());
        assertEquals("微信版本太低或没安装客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(WXAPIFactory.sent.isEmpty());
    }

    @Test
    public void webPageGoesToMomentsWithTheDownloadedThumbnail() throws Exception {
        // With supportApi set, the menu goes on to build and send requests.
        WXAPIFactory.supportApi = 0x21020001;
        StubHttpServer server = new StubHttpServer(0);
        try {
            ShareActivity.shareWebPage(caller, "News", "Today", "https://example.com/n/1", server.url("/thumb/40x20.png"));
            ShareActivity menu = openStartedMenu();
            // The QR code button is hidden when a web page is shared.
            assertEquals(View.GONE, menu.findViewById(com.gf.app.R.id.btn_share_qrcode).getVisibility());
            // The thumbnail is fetched in the background; polling up to 100 times at 50 ms gives
            // it five seconds, and idling the main looper lets its result be handed over.
            for (int i = 0; i < 100 && menu.shareUtil.thumbnail == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The stub serves a PNG of the size named in the path, so the downloaded thumbnail is
            // 40 pixels wide.
            assertEquals(40, menu.shareUtil.thumbnail.getWidth());

            menu.findViewById(com.gf.app.R.id.btn_wechatmoments).performClick();
            SendMessageToWX.Req req = lastSent();
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
            // The title joins the page title and description with a space: "News" and "Today".
            assertEquals("News Today", req.message.title);
            assertEquals("https://example.com/n/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
            // The 40-pixel download reaches WeChat as a thumbnail 100 pixels wide.
            assertEquals(100, thumb.getWidth());
            assertTrue(menu.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void imageGoesToAChatOnceAndTextUsesTheDefaultIcon() {
        WXAPIFactory.supportApi = 0x21020001;
        ShareActivity.shareImage(caller, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        ShareActivity menu = openStartedMenu();
        menu.findViewById(com.gf.app.R.id.btn_wechat).performClick();
        SendMessageToWX.Req req = lastSent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        // sharedBitmap is null again once the image has been sent.
        assertNull(ShareActivity.sharedBitmap);

        ShareUtil util = new ShareUtil(caller);
        util.shareText("Hello", "desc", false);
        assertEquals("Hello", lastSent().message.title);
        // No icon was given, yet thumbData is not empty, so the default icon is sent.
        assertTrue(lastSent().message.thumbData.length > 0);
        // One image request plus one text request: the image went out exactly once.
        assertEquals(2, WXAPIFactory.sent.size());
    }

    @Test
    public void weChatCallbacksOpenTheLauncherOrReportTheResult() {
        // Command 4 with extra info is the message-display callback; the URL in it is passed on to
        // the launcher.
        Intent show = new Intent().putExtra(WXAPIFactory.EXTRA_COMMAND, 4)
                .putExtra(WXAPIFactory.EXTRA_EXT_INFO, "https://example.com/n/2");
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, show).setup().get();
        Intent launcher = shadowOf(entry).getNextStartedActivity();
        assertEquals("com.gf.gfglobal.LauncherActivity", launcher.getComponent().getClassName());
        assertEquals("https://example.com/n/2", launcher.getStringExtra("wx_share_url"));
        assertTrue(entry.isFinishing());

        EventBus.getDefault().register(this);
        try {
            // Command 2 is a send response; user cancel shows a toast and posts its code, -2, on
            // the bus.
            Intent resp = new Intent().putExtra(WXAPIFactory.EXTRA_COMMAND, 2)
                    .putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            Activity result = Robolectric.buildActivity(WXEntryActivity.class, resp).setup().get();
            assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
            assertEquals("[-2]", results.toString());
            assertTrue(result.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The codes that arrived while the test was registered stay in the list after it
        // unregisters.
        assertFalse(results.isEmpty());
    }
}
