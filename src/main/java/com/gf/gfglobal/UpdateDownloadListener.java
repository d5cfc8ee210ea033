/*
 * Tracks an upgrade-button event labelled 立即更新 before an update download. onCheckBeforeDownload
 * always returns true, and the pre-install hook does nothing.
 */
package com.gf.gfglobal;

import com.gf.app.tracking.TrackEvent;

class UpdateDownloadListener extends org.lzh.framework.updatepluginlib.a.n {
        final HomeActivity activity;

        UpdateDownloadListener(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        protected boolean onCheckBeforeDownload() throws Exception {
            TrackEvent event = TrackEvent.create("GfStoreHk2_software_upgrade");
            event.addProperty("clickButtonType", "upgrade");
            event.addProperty("clickButtonText", "立即更新");
            event.track();
            return true;
        }

        @Override
        protected void onCheckBeforeInstall() throws Exception {
        }
    }
