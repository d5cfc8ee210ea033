/*
 * Routes ArmsLog's logging calls into the app's Logger, mapping v, i, d, w and e to verbose, info,
 * debug, warn and error. Tag and message pass through unchanged.
 */
package com.gf.gfglobal;

import com.gf.app.util.Logger;
import com.gf.mobile.components.arms.ArmsLog;

class ArmsLogAdapter implements ArmsLog.IArmsLog {
        final LauncherActivity activity;

        ArmsLogAdapter(LauncherActivity activity) {
            this.activity = activity;
        }

        @Override
        public void v(String tag, String message) {
            Logger.verbose(tag, message);
        }

        @Override
        public void i(String tag, String message) {
            Logger.info(tag, message);
        }

        @Override
        public void d(String tag, String message) {
            Logger.debug(tag, message);
        }

        @Override
        public void w(String tag, String message) {
            Logger.warn(tag, message);
        }

        @Override
        public void e(String tag, String message) {
            Logger.error(tag, message);
        }

        /**
         * The three-argument e calls errorWithCause instead of error, so the throwable reaches the
         * log instead of being dropped.
         */
        @Override
        public void e(String tag, String message, Throwable throwable) {
            Logger.errorWithCause(tag, message, throwable);
        }
    }
