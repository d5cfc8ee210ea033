/*
 * Handles the dialog's postpone button by doing nothing; the AlertDialog closes itself after any
 * button tap.
 */
package com.gf.gfglobal;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {
        final UpdateDialogRunnable owner;

        UpdateDismissListener(UpdateDialogRunnable owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
