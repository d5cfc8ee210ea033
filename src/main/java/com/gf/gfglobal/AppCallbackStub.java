/*
 * Satisfies ResultCallback with an onResult that ignores its message, so a result reported through
 * it has no effect.
 */
package com.gf.gfglobal;

import com.gf.app.analytics.ResultCallback;

class AppCallbackStub implements ResultCallback {
    final BaseApplication application;

    AppCallbackStub(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onResult(String message) {

    }
}
