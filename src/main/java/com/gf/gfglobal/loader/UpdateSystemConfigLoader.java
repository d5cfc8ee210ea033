/*
 * Third startup step: starts the compass address fetch and then hands straight on to the next
 * loader.
 */
package com.gf.gfglobal.loader;

import com.gf.app.util.Logger;

public class UpdateSystemConfigLoader extends Loader{
  private static final String TAG = "UpdateSystemConfigTask";

  private Quote3CompassUpdate compassUpdate;

  public UpdateSystemConfigLoader(LauncherModel launcher) {
    super(launcher);
    Logger.logVerbose(TAG, "new UpdateSystemConfigTask");
    compassUpdate = new Quote3CompassUpdate();
  }

  @Override
  public void startLoad() {
    super.startLoad();
    Logger.verbose(TAG, "startLoad mLoadQuick ");
    compassUpdate.fetchCompassUrls();
    // The fetch runs on a pool thread, so the chain does not wait for its result.
    onLoadEnd();
  }

  @Override
  public String loaderName() {
    return TAG;
  }
}
