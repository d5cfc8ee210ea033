/*
 * Runs the second startup step. It calls the React Native, favourite-stock and message-center
 * preload and sync helpers. It then starts the push service with a language that follows the app
 * setting, and sends launch analytics through Sensors and TrackEvent. Everything runs
 * synchronously inside startLoad, and onLoadEnd then passes control to the next loader in the
 * chain.
 */
package com.gf.gfglobal.loader;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.CommonUtils;
import com.gf.app.util.DeviceInfo;
import com.gf.app.util.Logger;
import com.gf.app.tracking.SensorsInitializer;
import com.gf.app.tracking.TrackEvent;
import com.gf.gfglobal.push.PushHelper;
import com.gf.message_center.model.MessageCenterManager;
import com.gf.module_react_native.ReactNativeManager;
import com.gf.module_react_native.module.GFReactFavStockModule;
import com.gf.module_react_native.module.GFReactMessageCenterModule;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class GlobalInitLoader extends Loader{
  private static final String TAG = "GlobalInitTask";

  public GlobalInitLoader(LauncherModel launcher) {
    super(launcher);
  }

  private void reportLaunch() {
    SensorsInitializer.init();
    // Each analytics step sits in its own try block, so one failure does not stop the later
    // reports.
    try {
      SensorsDataAPI.sharedInstance(AppContext.application).track("GfStoreHk2_openApp");
    } catch (Exception e) {
      Logger.logVerbose(TAG, ""+ e.toString());
    }

    try {
      TrackEvent event = TrackEvent.create("GfStoreHk2_launchApp");
      // launchType is read here, so it has to be set before this loader starts. 0 is tagged as a
      // normal start, and any other value as a start from a push notification.
      if (launchType == 0) {
        event.addProperty("GfStoreHk2_launchType", "自然启动");
      } else {
        event.addProperty("GfStoreHk2_launchType", "推送通知启动");
      }
      event.addProperty("GfStoreHk2_version", DeviceInfo.getAppVersion(
          AppContext.application));
      event.addProperty("GfStoreHk2_date", CommonUtils.getCurrentTime());
      event.track();
    } catch (Exception e) {
      Logger.errorWithCause(TAG, "rn report sensor error", e);
    }

    String utm_source = null;
    String utm_campaign = null;
    // If the package lookup fails, both values stay null and are still sent with the activeApp
    // event.
    try {
      ApplicationInfo applicationInfo =
          AppContext.application.getPackageManager().getApplicationInfo(
          AppContext.packageName, PackageManager.GET_META_DATA);
      utm_source = applicationInfo.metaData.getString("SENSORS_ANALYTICS_UTM_SOURCE");
      utm_campaign =
          applicationInfo.metaData.getString("SENSORS_ANALYTICS_UTM_CAMPAIGN");
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    try {
      JSONObject properties = new JSONObject();
      properties.put("$utm_source", utm_source);
      properties.put("$utm_campaign", utm_campaign);
      SensorsDataAPI.sharedInstance(AppContext.application)
          .track("GfStoreHk2_activeApp", properties);
    } catch (Exception e) {
      Logger.logVerbose(TAG, ""+ e.toString());
    }
  }

  @Override
  public void startLoad() {
    super.startLoad();
    ReactNativeManager.preload();
    GFReactFavStockModule.preloadFavStock();
    MessageCenterManager.getGroups();
    MessageCenterManager.syncServerData();

    if (GFReactMessageCenterModule.isPushService()) {
      PushHelper.startService();
      // The Hong Kong and English settings map to "hk" and "en"; every other setting falls back to
      // "zh".
      if (AppSettings.isZhHk()) {
        PushHelper.setLanguage("hk");
      } else if (AppSettings.isEnUs()) {
        PushHelper.setLanguage("en");
      } else {
        PushHelper.setLanguage("zh");
      }
      AppContext.getEventListener().onEventWithValue("ugfgloable_device", "ugfgloable_device");
    }

    reportLaunch();
    onLoadEnd();
  }

  /**
   * This is static, so it can be set before the loader chain is built; it defaults to 0.
   */
  public static int launchType;

  @Override
  public String loaderName() {
    return TAG;
  }
}
