package com.gf.gfglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.quote.domain.DomainHelper;

import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.PrefsUtils;
import com.facebook.soloader.SoLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.grpc.TradeGatewayServer;
import stubs.http.ArmsRoutes;
import stubs.http.BrokerSeatRoutes;
import stubs.http.MessageCenterRoutes;
import stubs.http.SplashRoutes;
import stubs.http.StubHttpServer;
import stubs.quote.QuoteServer;

/**
 * The start: runs the program the way Android does. Robolectric creates the Application named in the
 * manifest (the rest of the suite runs on a plain Application, robolectric.properties; this test asks
 * for the manifest's one and checks that it is); the MAIN/LAUNCHER activity is launched and every
 * activity it starts is followed. Each screen's visible texts are printed and its picture written to
 * target/start/. The stand-in servers run on 127.0.0.1 and the app reaches them through its settings
 * (local test environment 101, local port, trade servers). The only user actions are the ones a user
 * makes: accepting the privacy agreement and tapping through the guide. It runs on a phone of 360 by
 * 740 dp; each control a screen shows must have a size and lie wholly on the screen, and each tap is a
 * touch at the control's centre that must reach it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
// React Native is instrumented for ShadowReactInstanceManager; that also gives the start a sandbox of its
// own (on a device the app has its own process): the settings and singletons of its run don't reach the
// other tests.
@Config(application = BaseApplication.class, instrumentedPackages = "com.facebook.react",
        shadows = ShadowReactInstanceManager.class, qualifiers = "w360dp-h740dp")
public class StartTest {

    private StubHttpServer http;
    private QuoteServer quote;
    private TradeGatewayServer trade;
    private final List<String> screens = new ArrayList<>();
    private final File shots = new File("target/start");

    @Before
    public void startServers() throws Exception {
        http = new StubHttpServer(0);
        new MessageCenterRoutes().install(http);
        new BrokerSeatRoutes().install(http);
        new ArmsRoutes().install(http);
        SplashRoutes splash = new SplashRoutes().install(http);
        long now = System.currentTimeMillis() / 1000;
        splash.add("1", "welcome_360x640.png", now - 60, now + 86400, "");
        quote = QuoteServer.start(0);
        trade = TradeGatewayServer.start(0);
        shots.mkdirs();
    }

    @After
    public void stopServers() throws Exception {
        http.stop();
        quote.close();
        trade.stop();
    }

    @Test
    public void start() throws Exception {
        // React Native's native libraries can't be loaded on this host (no APK library folder): SoLoader
        // runs in its test mode, as on a JVM, before Android creates the Application.
        SoLoader.setInTestMode();
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName());
        assertEquals("the Application named in the manifest", app.getApplicationInfo().className, app.getClass().getName());

        // the device's IMEI (Robolectric's device has none): the message centre asks for its messages by it
        Shadows.shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        // the settings a tester chooses before opening the app: the local test environment
        AppSettings.setEnv(101);
        AppSettings.setLocalPort(http.port());
        AppContext.buildType = null;
        SystemUrl.getInstance().init(app);
        app.getSharedPreferences("grpc_settings", 0).edit()
                .putString("trade_servers", "127.0.0.1:" + trade.getPort() + ":local").commit();
        PrefsUtils.putString4("debug_quote_site_ip", quote.url());
        say("servers: http " + http.url("/") + ", quote " + quote.url() + ", trade 127.0.0.1:" + trade.getPort());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcherInfo = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launcherInfo);
        main.setClassName(app, launcherInfo.activityInfo.name);

        Activity launcher = launch(main);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the privacy agreement is shown first", agreement);
        show("agreement", agreement.getWindow().getDecorView());
        View confirm = agreement.findViewById(R.id.confirm);
        say("user taps \"" + ((TextView) confirm).getText() + "\" (confirm) on the agreement");
        tap(confirm);

        Activity current = launcher;
        for (int step = 0; step < 10; step++) {
            Activity next = follow(launcher);
            if (next == null) {
                break;
            }
            current = next;
        }
        assertEquals("HomeActivity", current.getClass().getSimpleName());
        say("screens: " + screens);
        say("the HTTP stand-in served: " + http.log);
        assertTrue(http.log.contains("GET /message/usermsg/anon/860000000000001/next"));
        say("trade gateway handshakes: " + trade.handshakes.get());
        say("quote link: " + DomainHelper.getQuoteServerUrl() + ", stand-in subscriptions: " + quote.topics());
    }

    /** Builds and shows the next activity the launcher started, runs it until it finishes or stays, and
     *  hands a result back to the launcher. Null when the launcher started nothing more. */
    private Activity follow(Activity launcher) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(launcher);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        while (forResult != null && forResult.intent.getComponent() == null) {
            // not a screen of the app (the permission request): Android answers it, nothing to follow
            say("the app asks Android: " + forResult.intent.getAction());
            forResult = shadow.getNextStartedActivityForResult();
        }
        if (forResult == null) {
            return null;
        }
        Activity activity = launch(forResult.intent);
        if (activity.getClass().getSimpleName().equals("NewFeaturesActivity")) {
            swipeGuideToTheEnd(activity);
        }
        // a screen that closes itself (the splash after its count-down)
        for (int i = 0; i < 10 && !activity.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        if (activity.isFinishing() && forResult.requestCode >= 0) {
            ShadowActivity done = Shadows.shadowOf(activity);
            say(activity.getClass().getSimpleName() + " finished with result " + done.getResultCode());
            shadow.receiveResult(forResult.intent, done.getResultCode(), done.getResultIntent());
            idle();
        }
        return activity;
    }

    private void swipeGuideToTheEnd(Activity guide) throws Exception {
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            say("user swipes to guide page " + (page + 1));
            pager.setCurrentItem(page, false);
            idle();
            show(guide.getClass().getSimpleName() + "-" + (page + 1), guide.getWindow().getDecorView());
        }
        View start = guide.findViewById(R.id.guide_start);
        say("user taps \"" + ((TextView) start).getText() + "\" on the last guide page");
        tap(start);
    }

    private Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        Activity activity = controller.get();
        show(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** The user's touch: down and up at the control's centre, sent to its window; the control's own click
     *  listener must get it (not one of a view that covers it). */
    private void tap(View control) {
        View.OnClickListener app = Shadows.shadowOf(control).getOnClickListener();
        boolean[] reached = {false};
        control.setOnClickListener(v -> {
            reached[0] = true;
            app.onClick(v);
        });
        Rect seen = new Rect();
        control.getGlobalVisibleRect(seen);
        long t = SystemClock.uptimeMillis();
        View window = control.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        idle();
        assertTrue("a touch at its centre does not reach " + control, reached[0]);
    }

    private void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(String name, View root) throws Exception {
        screens.add(name);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        say("screen " + name + ":" + texts);
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
            int h = View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY);
            root.measure(w, h);
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(shots, String.format("%02d-%s.png", screens.size(), name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("  picture " + png.getPath());
        assertTrue(png.length() > 0);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        Rect seen = new Rect();
        boolean onScreen = view.getGlobalVisibleRect(seen);
        if (view instanceof WebView) {
            texts.append(" [web page ").append(Shadows.shadowOf((WebView) view).getLastLoadedUrl()).append(']');
        } else if (!onScreen && view.getParent() instanceof ViewPager) {
            return; // the guide's next page
        } else {
            if (view.isClickable()) {
                texts.append(String.format(" (control %dx%d at %d,%d)", view.getWidth(), view.getHeight(), seen.left, seen.top));
                assertTrue(view + " is 0 px or not wholly on the screen", view.getWidth() > 0 && view.getHeight() > 0
                        && seen.width() == view.getWidth() && seen.height() == view.getHeight());
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.append(" [").append(((TextView) view).getText()).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
