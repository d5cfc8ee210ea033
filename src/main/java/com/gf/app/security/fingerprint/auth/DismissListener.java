/*
 * Cancels any running authentication when the dialog is dismissed; the authenticator stays null
 * until setListener has started one.
 */
package com.gf.app.security.fingerprint.auth;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    private final FingerprintDialog dialog;

    DismissListener(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.authenticator != null) dialog.authenticator.cancel();
    }
}
