/*
 * Drives app startup as a singleton and as the last link of a Loader chain. The chain runs
 * database preparation, global init and the system config update, then this model. When its own
 * startLoad runs, onLoadEnd calls every LoadCallback registered through launch and then clears
 * them. getInstance creates the model and starts the chain at once. getLaunchInstance only creates
 * it and leaves launch to start loading. The model also owns a background HandlerThread exposed
 * through getHandler.
 */
package com.gf.gfglobal.loader;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;

import java.util.ArrayList;

public class LauncherModel extends Loader{
  private static final String TAG = "LauncherModel";

  private static LauncherModel instance;
  private boolean loading = false;

  public interface LoadCallback {
    void onLoaded();
  }

  private ArrayList<LoadCallback> callbacks = new ArrayList<LoadCallback>();

  public static synchronized LauncherModel getInstance() {
    Logger.logVerbose(TAG,"getInstance");
    if (instance == null) {
      synchronized (LauncherModel.class) {
        if (instance == null) {
          Logger.logVerbose(TAG,"new mInstance " + instance);
          instance = new LauncherModel();
          // This path does not set the loading flag, so a later launch call starts the chain
          // again.
          instance.startLoading();
        }
      }
    }

    return instance;
  }

  public static synchronized LauncherModel getLaunchInstance() {
    Logger.logVerbose(TAG,"getInstanceLaunch");
    if (instance == null) {
      synchronized (LauncherModel.class) {
        if (instance == null) {
          instance = new LauncherModel();
          Logger.logVerbose(TAG,"new getInstanceLaunch " + instance);
        }
      }
    }
    return instance;
  }

  private DatabasePrepareLoader databaseLoader;
  private GlobalInitLoader globalInitLoader;
  private UpdateSystemConfigLoader updateConfigLoader;

  protected HandlerThread bgThread = null;
  protected Handler handler = null;

  private LauncherModel() {
    super(null);
    initLoaders();
  }

  // Chains the startup loaders; this model runs last and notifies the callbacks.
  private Loader buildLoaderChain() {
    Loader loader = databaseLoader;
    // setNextLoader returns its argument, which lets this call link database → global init →
    // config update → this model.
    loader.setNextLoader(globalInitLoader).setNextLoader(updateConfigLoader).setNextLoader(this);
    Logger.logVerbose(TAG, "getFallowLoaderName " + loader.getChainName());
    return loader;
  }

  protected Context context;
  private void initLoaders() {
    context = AppContext.application;
    databaseLoader = new DatabasePrepareLoader(this);
    globalInitLoader = new GlobalInitLoader(this);
    updateConfigLoader = new UpdateSystemConfigLoader(this);

    // The timestamp suffix gives each background thread a distinct name.
    bgThread = new HandlerThread("gf_bg_thread" + System.currentTimeMillis());
    bgThread.start();
    handler = new Handler(bgThread.getLooper());
  }

  private static boolean loadDone;

  private void startLoading() {
    loadDone = false;
    Loader loader = buildLoaderChain();
    loader.startLoad();
  }

  public void launch(LoadCallback callback) {
    Logger.logVerbose(TAG, "launch");
    callbacks.add(callback);

    // A callback added while a chain is running is only queued; it fires when that chain reaches
    // onLoadEnd.
    if (loading) {
      return;
    }

    loading = true;
    startLoading();
  }

  @Override
  public void onLoadEnd() {
    // This overrides Loader.onLoadEnd without calling it, so the chain ends here.
    for (LoadCallback loadCallback: callbacks) {
      loadCallback.onLoaded();
    }
    callbacks.clear();

    loading = false;
    loadDone = true;
    Logger.logVerbose(TAG, "LoaderTask end");
  }

  @Override
  public void startLoad() {
    super.startLoad();
    onLoadEnd();
  }

  @Override
  protected String loaderName() {
    return TAG;
  }

  public Handler getHandler(){
    return handler;
  }
}
