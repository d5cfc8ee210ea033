/*
 * Success handler for the update check that HomeStartupTask subscribes to; it logs the update's
 * string form under the HomeActivity tag and does nothing else.
 */
package com.gf.gfglobal;

import com.gf.app.util.Logger;
import com.gf.mobile.components.arms.bean.ArmsPluginUpdate;

import rx.functions.Action1;

class UpdateSuccessAction implements Action1<ArmsPluginUpdate> {
        final HomeStartupTask owner;

        UpdateSuccessAction(HomeStartupTask owner) {
            this.owner = owner;
        }

        @Override
        public void call(ArmsPluginUpdate update) {
            Logger.info("HomeActivity", update.toString());
        }
    }
