/*
 * Error handler for the update check that HomeStartupTask subscribes to; it only logs the
 * throwable's text under the HomeActivity tag.
 */
package com.gf.gfglobal;

import com.gf.app.util.Logger;

import rx.functions.Action1;

class UpdateErrorAction implements Action1<Throwable> {
        final HomeStartupTask owner;

        UpdateErrorAction(HomeStartupTask owner) {
            this.owner = owner;
        }

        @Override
        public void call(Throwable throwable) {
            Logger.error("HomeActivity", throwable.toString());
        }
    }
