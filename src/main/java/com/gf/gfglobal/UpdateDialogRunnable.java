/*
 * Shows an update dialog for an ArmsManager plugin update. The confirm button is handled by
 * UpdateConfirmListener and the postpone button by UpdateDismissListener.
 */
package com.gf.gfglobal;

import android.app.AlertDialog;

import com.gf.app.base.AppContext;
import com.gf.mobile.components.arms.bean.ArmsPluginUpdate;

class UpdateDialogRunnable implements Runnable {
    final HomeActivity activity;
    final ArmsPluginUpdate update;

    UpdateDialogRunnable(HomeActivity activity, ArmsPluginUpdate update) {
        this.activity = activity;
        this.update = update;
    }

    @Override
    public void run() {
        // All four conditions must hold: a non-debug build, an activity that is not finishing, an
        // update whose name equals the string checked here, and a set noticeUser flag. Otherwise
        // nothing is shown.
        if (!AppContext.isDebug()
                && !activity.isFinishing()
                && update.data.name.equals("gfglobal-android")
                && update.data.noticeUser) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("更新内容");
            builder.setMessage(update.data.changelog);
            builder.setPositiveButton("立即更新", new UpdateConfirmListener(this));
            builder.setNegativeButton("下次再说", new UpdateDismissListener(this));
            builder.show();
        }
    }

}
