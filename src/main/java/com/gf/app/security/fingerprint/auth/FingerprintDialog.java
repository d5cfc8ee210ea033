/*
 * Wraps an AlertDialog that shows a fingerprint icon and a status line around a
 * FingerprintAuthenticator. Scanning starts in setListener, not in show, so nothing is scanned
 * until setListener is called. DialogCallback updates the views and relays results to the caller's
 * listener. Any dismissal of a shown dialog cancels the scan through DismissListener.
 */
package com.gf.app.security.fingerprint.auth;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gf.app.R;

public class FingerprintDialog {

    static {
        // Lets vector drawable resources such as the fingerprint icons be used on older platform
        // versions; this runs once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private final Activity activity;
    int timeoutMillis;

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    AppCompatImageView iconView;
    TextView statusView;

    FingerprintAuthenticator.Listener listener;
    FingerprintAuthenticator authenticator;

    public FingerprintDialog(Activity activity) {
        timeoutMillis = 1000;

        this.builder = new AlertDialog.Builder(activity);
        this.builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
        this.builder.setOnDismissListener(new DismissListener(this));

        final LayoutInflater inflater = activity.getLayoutInflater();
        final View content = inflater.inflate(R.layout.fingerauth_dialog_content, null);

        this.iconView = content.findViewById(R.id.fingerauth_dialog_icon);
        this.statusView = content.findViewById(R.id.fingerauth_dialog_status);

        this.builder.setView(content);
        this.activity = activity;
    }

    public FingerprintDialog setTitle(CharSequence title) {
        this.builder.setTitle(title);
        return this;
    }

    public void show() {
        // The AlertDialog is built only on the first show, so the title and cancelable setting
        // must be applied before then; later builder changes are not seen.
        if (this.alertDialog == null) {
            this.alertDialog = this.builder.create();
        }
        this.alertDialog.show();
    }

    public FingerprintDialog setCancelable(boolean cancelable) {
        this.builder.setCancelable(cancelable);
        return this;
    }

    public FingerprintDialog setRetryCount(int retryCount) {
        // This takes effect only after setListener has created the authenticator; if called
        // earlier, the value is dropped.
        if (this.authenticator != null) {
            this.authenticator.setRetryCount(retryCount);
        }
        return this;
    }
    public FingerprintDialog setListener(FingerprintAuthenticator.Listener listener) {
        this.listener = listener;
        startAuthenticator(activity);
        return this;
    }

    public void dismiss() {
        // Does nothing before the first show, and skips dismissing while the activity is
        // finishing.
        if (alertDialog != null && !activity.isFinishing()) {
            alertDialog.dismiss();
        }
    }

    private void startAuthenticator(Context context) {
        this.authenticator = new FingerprintAuthenticator(context);
        this.authenticator.authenticate(new DialogCallback(this, context));
    }
}
