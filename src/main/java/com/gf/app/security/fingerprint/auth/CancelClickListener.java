/*
 * Negative-button handler for the fingerprint dialog: a tap dismisses the dialog, and that
 * dismissal in turn lets the dismiss listener cancel authentication.
 */
package com.gf.app.security.fingerprint.auth;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    private final FingerprintDialog dialog;

    CancelClickListener(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
