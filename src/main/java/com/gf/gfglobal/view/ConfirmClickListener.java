/*
 * Forwards a confirm-button click to the dialog's AgreementListener.onConfirm without dismissing
 * the dialog.
 */
package com.gf.gfglobal.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final AgreementDialog dialog;

    ConfirmClickListener(AgreementDialog agreementDialog) {
        dialog = agreementDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.onConfirm();
    }

}
