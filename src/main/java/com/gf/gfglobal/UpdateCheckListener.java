/*
 * Records the outcome of an app update check as tracking events. Starting a check and finding an
 * update send nothing. No update, an ignored version, a user cancel and a check error each send
 * the same software-upgrade event name. They are told apart by a result property or by the tapped
 * button's type and text.
 */
package com.gf.gfglobal;

import com.gf.app.tracking.TrackEvent;

class UpdateCheckListener implements org.lzh.framework.updatepluginlib.a.a_2 {
        final HomeActivity activity;

        UpdateCheckListener(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckStart() {
        }

        @Override
        public void hasUpdate(org.lzh.framework.updatepluginlib.c.b_2 updateInfo) {
        }

        @Override
        public void noUpdate() {
            TrackEvent event = TrackEvent.create("GfStoreHk2_software_upgrade");
            event.addProperty("result", "noUpdate");
            event.track();
        }

        @Override
        public void onCheckIgnore(org.lzh.framework.updatepluginlib.c.b_2 updateInfo) {
            TrackEvent event = TrackEvent.create("GfStoreHk2_software_upgrade");
            event.addProperty("clickButtonType", "ignore");
            event.addProperty("clickButtonText", "忽略此版本");
            event.track();
        }

        /**
         * Cancelling is tagged with button type upgrade, like the real upgrade tap, so only
         * clickButtonText (取消) separates the two.
         */
        @Override
        public void onUserCancel() {
            TrackEvent event = TrackEvent.create("GfStoreHk2_software_upgrade");
            event.addProperty("clickButtonType", "upgrade");
            event.addProperty("clickButtonText", "取消");
            event.track();
        }

        @Override
        public void onCheckError(Throwable t) {
            TrackEvent event = TrackEvent.create("GfStoreHk2_software_upgrade");
            event.addProperty("result", "checkError");
            event.track();
        }
    }
