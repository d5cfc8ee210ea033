/*
 * Configures the React Native host for the application passed to its constructor, with developer
 * support on only when AppContext reports a debug build.
 */
package com.gf.gfglobal;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.gf.app.base.AppContext;

import java.util.List;

class ReactNativeHostImpl extends ReactNativeHost {
    final BaseApplication application;

    ReactNativeHostImpl(BaseApplication application, Application app) {
        super(app);
        this.application = application;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return AppContext.isDebug();
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return null;
    }
}
