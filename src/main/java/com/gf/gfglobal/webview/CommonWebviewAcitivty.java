/*
 * Shows a web page in a WebView with an optional title bar and gives the page's scripts an
 * ActionBridge object. loadUrl packs the url, the title and the title's visibility into intent
 * extras, and onCreate reads them back. The bridge also gets activity results and connectivity
 * events from EventBus. Back presses step through the page history before closing the activity.
 * The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.gf.gfglobal.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gf.app.base.GFBaseActivity;
import com.gf.gfglobal.R;
import com.gf.gfglobal.webview.bridge.action_bridge.ActionBridge;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * An H5 page in a WebView, with a title bar, and the JS bridge (ActionBridge) that page scripts call
 * as window.ActionBridge.
 */
public class CommonWebviewAcitivty extends GFBaseActivity {

    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SHOW_TITLE = "show_title";

    private TextView titleView;
    private WebView webView;
    private ActionBridge actionBridge;

    public static void loadUrl(Context context, String url, String title) {
        loadUrl(context, url, title, true);
    }

    public static void loadUrl(Context context, String url, String title, boolean showTitle) {
        Intent intent = new Intent(context, CommonWebviewAcitivty.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be found after the layout is set, and setTitle and hideTitle rely on
        // titleView being found here.
        setContentViewNoTitle(R.layout.common_webview);
        titleView = (TextView) findViewById(R.id.webview_title);
        webView = (WebView) findViewById(R.id.webview);

        Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        // The title shows unless the extra is false, so intents without the extra keep it.
        if (!intent.getBooleanExtra(EXTRA_SHOW_TITLE, true)) {
            hideTitle();
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        // A plain WebViewClient keeps links inside this WebView instead of passing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        // The bridge is added before loadUrl because an interface takes effect on the next page
        // load, so it is ready for the first page.
        actionBridge = new ActionBridge(this, getUIHandler(), webView);
        webView.addJavascriptInterface(actionBridge, "ActionBridge");
        webView.loadUrl(intent.getStringExtra(EXTRA_URL));

        // Registered last, after actionBridge is set, because onNetworkEvent uses it.
        EventBus.getDefault().register(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    /** Network back (posted by ConnectivityChangeTask): the bridge tells the page's watchers. */
    @Subscribe
    public void onNetworkEvent(String event) {
        // Only this exact string reaches the bridge, and other String events on the bus are
        // ignored.
        if ("android.net.conn.CONNECTIVITY_CHANGEconn".equals(event)) {
            actionBridge.networkConn();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to the bridge after the base class has handled it.
        actionBridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the WebView has no earlier page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching the bridge once its WebView is
        // destroyed.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        super.onDestroy();
    }
}
