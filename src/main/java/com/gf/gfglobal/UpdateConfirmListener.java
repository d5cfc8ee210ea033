/*
 * Acts on the update dialog's confirm button. It sets HomeActivity's skipDelegate flag, resets
 * React Native, starts LauncherActivity and finishes the home screen.
 */
package com.gf.gfglobal;

import android.content.DialogInterface;
import android.content.Intent;

import com.gf.module_react_native.ReactNativeManager;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
        final UpdateDialogRunnable owner;

        UpdateConfirmListener(UpdateDialogRunnable owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            owner.activity.skipDelegate = true;

            ReactNativeManager.reset();
            Intent intent = new Intent(owner.activity, LauncherActivity.class);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
    }
