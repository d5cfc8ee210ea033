/*
 * Adapts the gRPC client's LogSink to the app's Logger: info, debug and error pass tag and message
 * straight through.
 */
package com.gf.gfglobal;

import com.gf.app.util.Logger;

import app.grpc.client.Log2.LogSink;

import java.util.Map;

class LogAdapter implements LogSink {
        final LauncherActivity activity;

        LogAdapter(LauncherActivity activity) {
            this.activity = activity;
        }

        @Override
        public void info(String tag, String message) {
            Logger.info(tag, message);
        }

        @Override
        public void debug(String tag, String message) {
            Logger.debug(tag, message);
        }

        @Override
        public void error(String tag, String message) {
            Logger.error(tag, message);
        }

        /**
         * Events are dropped; the name, label and extra map are all ignored.
         */
        @Override
        public void event(String eventName, String label, Map<String, Object> extra) {
        }
    }
