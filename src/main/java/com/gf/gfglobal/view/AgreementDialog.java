/*
 * Dialog that shows an agreement page in a WebView, with confirm and cancel buttons. The page
 * address is chosen from the build type in onCreate. After each page load, a script scales images
 * to fit. Button taps go through ConfirmClickListener and CancelClickListener to the
 * AgreementListener, which must be set with setListener before either button is tapped.
 */
package com.gf.gfglobal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gf.app.base.AppContext;
import com.gf.gfglobal.R;

public class AgreementDialog extends Dialog {

    private WebView webView;
    private String url;


    public AgreementDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features before content is added, so this must precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.agreement_dialog);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSetting = webView.getSettings();

        // File access is turned off while JavaScript stays on, which the image-fitting script
        // needs.
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new AgreementWebViewClient());

        // Test builds load the test host over http; other builds load the production page over
        // https.
        String url = AppContext.isTestBuild() ? "http://hdtest.brokerage.example/hkstore/privacy/agreement.html"
                : "https://hd.brokerage.example/hkstore/privacy/agreement.html";

        webView.loadUrl(url);

        findViewById(R.id.confirm).setOnClickListener(new ConfirmClickListener(this));

        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));

    }

    private class AgreementWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            fitImagesToWidth();
        }
    }

    /**
     * Runs a javascript: URL on the loaded page that gives every img a 100% max width and auto
     * height. Wide images then shrink to the view width and keep their aspect ratio.
     */
    private void fitImagesToWidth() {
        String jsFunction = "javascript:(function(){var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) {var img = objs[i];  img.style.maxWidth = '100%'; img.style.height = 'auto'; }" +
                "})()";
        webView.loadUrl(jsFunction);
    }

    /**
     * Package-private so the click listener classes can reach it; null until setListener is
     * called.
     */
    AgreementListener listener;

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public interface AgreementListener {
        void onConfirm();
        void onCancel();
    }

}
