/*
 * Main screen that hosts the React Native app named GlobalTradeMain inside a gesture-handler root
 * view. It forwards lifecycle, back-key, activity-result and permission events to a
 * ReactTestActivityDelegate and the React instance. onCreate builds the view, registers a
 * connectivity receiver and an EventBus subscription, and runs a once-a-day update check. It also
 * schedules intent handling and startup work on the background handler. onDestroy releases the
 * receiver, the subscription and the root view, and the favorite-index task runs only between
 * resume and pause.
 */
package com.gf.gfglobal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.gf.app.base.AppContext;
import com.gf.app.base.BaseMarker;
import com.gf.app.base.BundleFactory;
import com.gf.app.base.GFBaseActivity;
import com.gf.app.util.Logger;
import com.gf.favstock.data.FavIndexManager;
import com.gf.gfglobal.base.ConnectionReceiver;
import com.gf.message_center.model.MessageCenterManager;
import com.gf.mobile.components.arms.bean.ArmsPluginUpdate;
import com.gf.mobile.components.updateversion.UpdateVersionManager;
import com.gf.module_react_native.ReactNativeManager;
import com.gf.module_react_native.ReactTestActivityDelegate;
import com.gf.module_react_native.packages.GFReactPackage;
import com.gf.trade.TradeSdk;
import com.imagepicker.permissions.OnImagePickerPermissionsCallback;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends GFBaseActivity implements
    OnImagePickerPermissionsCallback,
    DefaultHardwareBackBtnHandler, PermissionAwareActivity {

  private ConnectionReceiver connectionReceiver;
  /**
   * Time in milliseconds of the last back press that showed the exit toast; it is 0 until the
   * first press.
   */
  private long lastBackPressTime = 0;
  private PermissionListener permissionListener;

  /**
   * Set in startRN; onKeyDown sends back presses to it only when it is non-null.
   */
  protected ReactInstanceManager reactInstanceManager;
  protected GFReactPackage reactPackage;
  protected ReactRootView reactRootView;

  /**
   * When true, the delegate's onPause and onDestroy are skipped; the other delegate calls ignore
   * this flag.
   */
  boolean skipDelegate = false;
  /**
   * Starts true and is overwritten once in onCreate from the trade SDK's ready state.
   */
  boolean tradeReady = true;
  /**
   * getMainComponentName runs during construction here, so it must not rely on fields set in
   * onCreate.
   */
  private final ReactTestActivityDelegate mDelegate = new ReactTestActivityDelegate(
      this, this.getMainComponentName());

  /**
   * 返回要挂载应用JS模块的名字
   */
  public String getMainComponentName() {
    return "GlobalTradeMain";
  }

  private void registerConnectionReceiver() {
    Logger.info("HomeActivity","registerBroadRec");
    // Paired with unregisterConnectionReceiver in onDestroy, whose null check covers an activity
    // destroyed before registration.
    connectionReceiver = new ConnectionReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(connectionReceiver,filter);
  }

  private void unregisterConnectionReceiver() {
    if (connectionReceiver != null) {
      unregisterReceiver(connectionReceiver);
    }
  }

  private void startRN() {
    reactRootView = new RNGestureHandlerEnabledRootView(this);
    reactPackage = ReactNativeManager.getReactPackage(this, null);
    reactPackage.updateContext(this, null);
    reactRootView.setBackground(null);
    reactInstanceManager = ReactNativeManager.getReactInstanceManager(AppContext.application);
    Bundle launchOptions = BundleFactory.buildBasicBundle();

    // 指定RN的入口JS文件
    reactRootView
        .startReactApplication(reactInstanceManager, getMainComponentName(), launchOptions);
    // The root view becomes the whole content view, and getRootView returns it afterwards.
    setContentViewNoTitle(reactRootView);
  }

  @Subscribe
  @SuppressWarnings("unused")
  public void armsUpdate(ArmsPluginUpdate evt) {
    Logger.info("HomeActivity","armsUpdate");
    // With EventBus's default thread mode this runs on the posting thread, so the update dialog
    // runnable is moved to the UI thread.
    UiThreadUtil.runOnUiThread(new UpdateDialogRunnable(this, evt));
  }

  @Override
  public View getRootView() {
    return reactRootView;
  }

  public void initView() {
    startRN();
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    long currentTimestamp = System.currentTimeMillis();
    // Two presses within 2000 ms exit: a press at t shows the toast and a press at t+1500
    // finishes, while a press at t+2500 shows the toast again and restarts the window.
    if (currentTimestamp - lastBackPressTime > 2000) {
      Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT)
          .show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      finish();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Use the delegate component
    mDelegate.onActivityResult(requestCode, resultCode, intent);
    //do work for react-native
    ReactNativeManager.getReactInstanceManager(this.getApplication()).onActivityResult(this, requestCode, resultCode, intent);
    // After the delegate and the instance manager, the React package gets the result, and the base
    // class runs last.
    ReactNativeManager.getReactPackage().onActivityResult(requestCode,resultCode,intent);
    // Do work for something else
    super.onActivityResult(requestCode, resultCode, intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Use the delegate component
    super.onCreate(savedInstanceState);

    // init is an empty hook; initView then builds the React root view, so reactInstanceManager and
    // reactRootView are set before the steps below use them.
    init();
    initView();

    // rn需要
    mDelegate.onCreate(savedInstanceState);
    ReactNativeManager.getReactPackage(this,null);
    registerConnectionReceiver();
    handleIntent(getIntent());
    checkAppVersion();

    MessageCenterManager.sendHotEvent(1000L);

    // Registration enables the armsUpdate subscriber and is undone in onDestroy.
    EventBus.getDefault().register(this);
    tradeReady = TradeSdk.getInstance().getTradeState().isReady();

    // startup tasks after 2s
    AppContext.getBackgroundHandler().postDelayed(new HomeStartupTask(this), 2000);
  }

  public void init() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Use the delegate component
    if (!skipDelegate) {
      mDelegate.onDestroy();
    }

    unregisterConnectionReceiver();
    EventBus.getDefault().unregister(this);
    // Unmounting and dropping the reference lets the root view be released; getRootView returns
    // null afterwards.
    if (reactRootView != null) {
      reactRootView.unmountReactApplication();
      reactRootView = null;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back presses go to React Native, which falls back to invokeDefaultOnBackPressed when the JS
    // side does not handle them; false is returned either way.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (reactInstanceManager != null) {
        reactInstanceManager.onBackPressed();
      } else {
        super.onKeyDown(keyCode, event);
      }
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Use the delegate component
     return mDelegate.onKeyUp(keyCode, event);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A new intent on the running activity goes through the same delayed handling as the launch
    // intent.
    handleIntent(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Use the delegate component
    if (!skipDelegate) {
      mDelegate.onPause();
    }

    // Pairs with startIndexTask in onResume, so the index task runs only while the activity is in
    // front.
    FavIndexManager.getInstance().stopIndexTask();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults) {
    // The stored listener sees the result first, then the delegate.
    if (permissionListener != null) {
      permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    // Use the delegate component
    mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Use the delegate component
    mDelegate.onResume();
    ReactNativeManager.getReactPackage(this, null);

    FavIndexManager.getInstance().startIndexTask();

    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides any open soft keyboard, using the React root view's window token.
    imm.hideSoftInputFromWindow(getRootView().getWindowToken(), 0);

    EventBus.getDefault().post(new BaseMarker());
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void requestPermissions(
      String[] permissions,
      int requestCode,
      PermissionListener listener) {
    // Use the delegate component
    mDelegate.requestPermissions(permissions, requestCode, listener);
  }

  @Override
  public void setPermissionListener(final PermissionListener listener) {
    // Kept for onRequestPermissionsResult; a later call replaces the earlier listener.
    permissionListener = listener;
  }

  public void checkAppVersion() {
    // 检查app版本
    SharedPreferences sp = AppContext.application.getSharedPreferences("checkVersion", MODE_PRIVATE);
    final String lastVersionCheckDate = sp.getString("lastVersionCheckDate",null);
    // The date uses the device's default time zone and is compared as text, so any change of local
    // calendar day, even a clock moved backwards, triggers a check.
    String currentDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(System.currentTimeMillis()));
    if(lastVersionCheckDate == null || !lastVersionCheckDate.equals(currentDate)) {
      // 替换最后一次检查版本的日期
      sp.edit().putString("lastVersionCheckDate",currentDate).apply();
      UpdateVersionManager.getInstance().check(new UpdateCheckListener(this), new UpdateDownloadListener(this));
    }
  }

  private void handleIntent(Intent intent) {
    Logger.info("HomeActivity","handleIntentMore");
    if (intent == null) {
      Logger.info("HomeActivity","handleIntentMore intent null");
      return;
    }

    // The intent goes to PushIntentHandler after 500 ms on the background handler; a null intent
    // is only logged.
    AppContext.getBackgroundHandler().postDelayed(new PushIntentHandler(this,intent),500);
  }
}
