/*
 * Startup screen that gates launch on a stored agreement flag and initializes Arms, analytics,
 * crash reporting and the trade SDK. It then leads the user through the splash screen and an
 * optional feature guide into HomeActivity. When the flag is set, onCreate calls init, which
 * starts the services and asks LauncherModel to load; the model reports back through onLoaded. The
 * splash and guide screens start for results 1001 and 1002, and onActivityResult routes each
 * result to the next step.
 */
package com.gf.gfglobal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.gf.app.base.AppContext;
import com.gf.app.base.GFBaseActivity;
import com.gf.app.config.SystemUrl;
import com.gf.app.util.DeviceInfo;
import com.gf.app.util.Logger;
import com.gf.app.util.PrefsUtils;
import com.gf.gfglobal.base.PermissionHelper;
import com.gf.gfglobal.loader.LauncherModel;
import com.gf.gfglobal.splash.SplashManager;
import com.gf.gfglobal.view.AgreementDialog;
import com.gf.mobile.components.arms.Arms;
import com.gf.trade.TradeSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;

import app.grpc.client.Log2;

public class LauncherActivity extends GFBaseActivity implements LauncherModel.LoadCallback {

  /**
   * Preference key for the user's acceptance; onCreate reads it with a default of false.
   */
  static String agreementKey = "agreement";
  /**
   * Preference key that stays true until the first-launch permission request has run.
   */
  private static String firstPermissionKey = "first_permission";

  private LauncherModel presenter;
  private AgreementDialog agreementDialog;
  /**
   * paused and loadSucceeded together defer the splash when loading finishes while the activity is
   * in the background.
   */
  private boolean paused = false;
  private boolean loadSucceeded = false;

  private void enterApp() {
    Logger.info("LauncherActivity","enterApp");
    if(NewFeaturesActivity.needShowGuide(this)) {
      Intent intent = new Intent(this,com.gf.gfglobal.NewFeaturesActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // The guide starts for result 1002; when it returns, onActivityResult calls enterApp again,
      // which checks needShowGuide once more.
      startActivityForResult(intent,1002);
    }else {
      Intent intent = new Intent(this, com.gf.gfglobal.HomeActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
      finish();
    }
  }

  private void enterSplash() {
    Logger.info("LauncherActivity","enterSplash");
    Intent intent = new Intent(this,SplashActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivityForResult(intent,1001);
  }

  final void hideAgreementDialog() {
    agreementDialog.hide();
  }

  /**
   * 初始化arms
   */
  private void initArms() {
    boolean debug = AppContext.isTestBuild();
    String channel ;
    // Test builds use the test update channel, and the same flag sets Arms debug mode.
    if (debug) {
      channel = "gfhk_android_update-test";
    } else {
      channel = "gfhk_android_update";
    }
    String uid = DeviceInfo.getUid(this);
    String token = DeviceInfo.getToken(this);
    Arms.init(AppContext.application, debug, channel, uid, token, new ArmsLogAdapter(this));
    Arms.setChannelId(AppContext.getUtmSource());
  }

  /**
   * 初始化腾讯崩溃分析系统Bugly
   */
  private void initCrashReport() {
    long t = System.currentTimeMillis();
    if (AppContext.isTestBuild()) {//测试版
      CrashReport.initCrashReport(this, "BUGLY_APP_ID_TEST", true);
    } else {//正式版
      CrashReport.initCrashReport(this, "BUGLY_APP_ID", false);
    }

    CrashReport.setAppChannel(this,AppContext.getUtmSource());
    Log.e("init bugly time--->",String.valueOf(System.currentTimeMillis()-t)+"ms");
  }

  /**
   * 初始化交易SDK
   */
  private void initTradeSdk() {
    TradeSdk.getInstance().init();
    Log2.setSink(new LogAdapter(this));
  }

  final void init() {
    initServices();

    // The flag defaults to true and is cleared before the request, so permissions are requested
    // only on the first launch that reaches init.
    boolean hasShow = PrefsUtils.getBoolean2(firstPermissionKey,true);
    if(hasShow) {
      PrefsUtils.putBoolean4(firstPermissionKey, false);
      PermissionHelper.refreshPermissionState(this);
      PermissionHelper.requestPermissions(this);
    }

    presenter = LauncherModel.getLaunchInstance();
    // launch reports completion through onLoaded, which leads to the splash screen.
    presenter.launch(this);

    setDefaultTheme();
  }

  /**
   * 初始化神策统计
   */
  private void initSensors() {
    Logger.info("LauncherActivity","initSensorSdk");
    String SA_SERVER_URL = SystemUrl.getInstance().getUrl("sa_server_url");
    String SA_CONFIGURE_URL;

    // Test and release builds send data to different project names on the same configured base
    // URLs.
    if(AppContext.isTestBuild()) {
      SA_SERVER_URL += "/sa?project=test";
      SA_CONFIGURE_URL = SystemUrl.getInstance().getUrl("sa_configure_url") + "/config?project=test";
    }else {
      SA_SERVER_URL += "/sa?project=overseasApp";
      SA_CONFIGURE_URL = SystemUrl.getInstance().getUrl("sa_configure_url") + "/config?project=overseasApp";
    }

    Logger.info("LauncherActivity","saServerUrl "+ SA_SERVER_URL);
    Logger.info("LauncherActivity","saConfigUrl "+ SA_CONFIGURE_URL);

    try {
      // 初始化神策sdk

      //DebugMode
      //DEBUG_OFF (关闭调试模式，线上模式)
      //DEBUG_ONLY （只打印日志，不进行数据传输）
      //DEBUG_AND_TRACK（打印日志并且进行数据传输）
      SensorsDataAPI.sharedInstance(
              this.getApplicationContext(), SA_SERVER_URL, SA_CONFIGURE_URL, AppContext.isDebug() ?
                      SensorsDataAPI.DebugMode.DEBUG_AND_TRACK : SensorsDataAPI.DebugMode.DEBUG_OFF);//正式版关闭调试模式

      //获取用户设备id
      String tag = DeviceInfo.getDeviceId(this.getApplicationContext());
      // The device id is passed to the SDK's a method only when it is non-empty, and h is read
      // back for logging.
      if(!TextUtils.isEmpty(tag)) {
        SensorsDataAPI.sharedInstance(BaseApplication.instance).a(tag);
        Logger.info("LauncherActivity","loginId"+ SensorsDataAPI.sharedInstance(BaseApplication.instance).h());
      }

      SensorsDataAPI.sharedInstance(this.getApplicationContext()).c();
    } catch (Exception e) {
      // Any failure in the analytics setup is logged and swallowed, so launch continues.
      Logger.errorWithCause("LauncherActivity", "init sensors error", e);
    }
  }

  /**
   * Services start in a fixed order: Arms, analytics, crash reporting, then the trade SDK with its
   * log sink.
   */
  public void initServices() {
    initArms();
    initSensors();

    initCrashReport();
    initTradeSdk();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    switch (requestCode) {
      case 1002:
        enterApp();
        break;
      case 1001:
        // Result code 50 from the splash carries link content that opens HomeActivity directly and
        // skips the guide check; any other result goes through enterApp.
        if(resultCode == 50) {
          openHome(intent.getStringExtra(SplashManager.linkContentKey));
        }else {
          enterApp();
        }
        break;
      // Unknown request codes also continue into the app.
      default:
        enterApp();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Logger.info("LauncherActivity","oncreate");
    setContentViewNoTitle(R.layout.launcher);

    // Without a stored agreement the dialog is shown and init is not called here; its
    // LauncherCallback listener handles the user's choice.
    boolean agreed = PrefsUtils.getBoolean2(LauncherActivity.agreementKey,false);
    if(agreed) {
      init();
    }else {
      agreementDialog = new AgreementDialog(this, "协议");
      agreementDialog.setListener(new LauncherCallback(this));
      agreementDialog.show();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.verbose("LauncherActivity","onDestroy");
  }

  @Override
  protected void onPause() {
    super.onPause();
    paused = true;
    Logger.verbose("LauncherActivity", "onPause");
  }

  @Override
  protected void onResume() {
    super.onResume();
    Logger.verbose("LauncherActivity", "onResume");
    paused = false;

    // A load that finished while paused triggers the splash here once, and clearing the flag keeps
    // a later resume from opening it again.
    if(loadSucceeded) {
      loadSucceeded = false;
      enterSplash();
    }
  }

  private void openHome(String linkContent) {
    Intent intent = new Intent(this,HomeActivity.class);
    intent.putExtra(SplashManager.linkContentKey,linkContent);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  public void onLoaded() {
    Logger.info("LauncherActivity","loadSuccess");

    // While paused, the splash is deferred to onResume instead of being started in the background.
    if(paused) {
      loadSucceeded = true;
      return;
    }
    enterSplash();
  }
}
