/*
 * Exercises the H5 web page activity through its JavaScript bridge under Robolectric. openPage
 * starts the page through its public loadUrl, captures the intent that call fires, and builds the
 * activity from it. Each test then takes the ActionBridge interface from the shadow WebView and
 * drives actions by name, passing success and error callback names. Results are read as the last
 * javascript: URL the WebView loaded. The network test loads about:blank before each event so that
 * an older callback is not mistaken for a new one.
 */
package com.gf.gfglobal.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.gf.app.base.AppContext;
import com.gf.gfglobal.R;
import com.gf.gfglobal.webview.bridge.action_bridge.ActionBridge;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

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

    private static CommonWebviewAcitivty openPage() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The final false argument is the one under which the first test expects the title view to
        // be GONE.
        CommonWebviewAcitivty.loadUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1/page.html", "Page", false);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start and resume, so the WebView and its bridge exist before a test
        // uses them.
        return Robolectric.buildActivity(CommonWebviewAcitivty.class, started).setup().get();
    }

    @Test
    public void pageWithBridgeHearsNetworkChanges() {
        CommonWebviewAcitivty page = openPage();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(View.GONE, page.findViewById(R.id.webview_title).getVisibility());
        assertEquals("http://127.0.0.1/page.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // The bridge is registered under the JavaScript name ActionBridge, and the shadow hands
        // back that same object.
        ActionBridge bridge = (ActionBridge) Shadows.shadowOf(web).getJavascriptInterface("ActionBridge");

        // The arguments are the action, its JSON parameters, the success callback and the error
        // callback; onNet is the function the page is called back on.
        bridge.handleAction("watch_network", "{}", "onNet", "onErr");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Resetting the last loaded URL here lets the next assertion see only what the event
        // itself triggers.
        web.loadUrl("about:blank");
        // The connectivity change reaches the page as this EventBus string, not as a system
        // broadcast.
        EventBus.getDefault().post("android.net.conn.CONNECTIVITY_CHANGEconn");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:onNet(") && url.contains("isconnected"));

        bridge.handleAction("stop_watch_network", "{}", "onStop", "onErr");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        web.loadUrl("about:blank");
        EventBus.getDefault().post("android.net.conn.CONNECTIVITY_CHANGEconn");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // After stop_watch_network the same event loads nothing, so about:blank is still the last
        // URL.
        assertEquals("about:blank", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** picture_upload: the image picked in the gallery, or the photo the camera saved, reaches the page as base64. */
    @Test
    public void pictureUploadSendsThePickedImageOrThePhotoToThePage() throws Exception {
        CommonWebviewAcitivty page = openPage();
        WebView web = page.findViewById(R.id.webview);
        ActionBridge bridge = (ActionBridge) Shadows.shadowOf(web).getJavascriptInterface("ActionBridge");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering an app for ACTION_IMAGE_CAPTURE makes a camera intent available, and the
        // second half of the test finds it inside the chooser.
        Shadows.shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // the gallery answers with a content URI
        bridge.handleAction("picture_upload", "{}", "onPic", "onErr");
        // picture_upload starts a chooser for a result, and capturing that intent lets the test
        // feed a result back to it.
        Intent chooser = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves these exact bytes for the URI, so the expected base64 text is
        // known in advance.
        Shadows.shadowOf(page.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("gallery".getBytes()));
        Shadows.shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The page gets the base64 of the raw bytes, quoted, inside a javascript: call to the
        // success callback.
        assertEquals("javascript:onPic(\"" + Base64.getEncoder().encodeToString("gallery".getBytes()) + "\");",
                Shadows.shadowOf(web).getLastLoadedUrl());

        // the camera saves to the file it was given and answers with an intent that has no data
        bridge.handleAction("picture_upload", "{}", "onPic", "onErr");
        chooser = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        // The camera intent travels as the chooser's first initial intent and carries, as
        // EXTRA_OUTPUT, the file URI the photo must be written to.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), "photo".getBytes());
        // A result with no data makes the activity read the file it gave the camera instead.
        Shadows.shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onPic(\"" + Base64.getEncoder().encodeToString("photo".getBytes()) + "\");",
                Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
