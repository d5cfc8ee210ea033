/*
 * Handles the agreement dialog's two buttons. Confirming stores acceptance under
 * LauncherActivity.agreementKey, hides the dialog and then runs the activity's init. Cancelling
 * ends the whole process through System.exit(0).
 */
package com.gf.gfglobal;

import com.gf.app.util.PrefsUtils;
import com.gf.gfglobal.view.AgreementDialog.AgreementListener;

class LauncherCallback implements AgreementListener {
        final LauncherActivity activity;

        LauncherCallback(LauncherActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm() {
            PrefsUtils.putBoolean4(LauncherActivity.agreementKey, true);
            activity.hideAgreementDialog();
            activity.init();
        }

        @Override
        public void onCancel() {
            System.exit(0);
        }

    }
