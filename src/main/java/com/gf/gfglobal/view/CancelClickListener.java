/*
 * Forwards a cancel-button click to the dialog's AgreementListener.onCancel without dismissing the
 * dialog.
 */
package com.gf.gfglobal.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final AgreementDialog dialog;

    CancelClickListener(AgreementDialog agreementDialog) {
        dialog = agreementDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.onCancel();
    }

}
