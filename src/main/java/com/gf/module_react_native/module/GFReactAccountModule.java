/*
 * Bridges account sessions to React Native as the "GFAccount" module, covering two logins: a trade
 * session held in TradeLoginManager and a second session driven through a LoginManager. Each login
 * refreshes favorite-stock state and tracking, and registers the device for push with
 * PushAction.LOGIN when a session key is present. The trade login also posts the current app
 * language to a config endpoint in the background. The gft login runs its steps on the app
 * background handler and schedules a holdings fetch 5000 ms later. Each logout sends
 * PushAction.LOGOUT before ending its session, so the push server gets the key of the session that
 * is closing.
 */
package com.gf.module_react_native.module;

import android.text.TextUtils;

import app.push.core.PushAction;
import app.push.util.PushHelper;
import app.grpc.message.ErrorDetail;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.app.config2.LocaleMapper;
import com.gf.app.session.LoginManager;
import com.gf.app.session.LoginSession;
import com.gf.app.session.TradeLoginManager;
import com.gf.app.tracking.SensorsInitializer;
import com.gf.app.util.Logger;
import com.gf.app.util.ThreadPoolManager;
import com.gf.favstock.data.FavStockManager;
import com.gf.favstock.data.hold.StockHoldApi;
import com.gf.message_center.model.MessageManager;
import com.gf.trade.TradeCallback;
import com.gf.trade.TradeClient;
import com.gf.trade.TradeRequest;

import java.util.List;

import org.json.JSONObject;

public class GFReactAccountModule extends GFReactBaseModule {

    public static final String TAG = "GFReactLoginModule";
    /**
     * Built once, when the class is loaded, from the "cms_config_url" entry plus a fixed path, so
     * later changes in SystemUrl are not picked up.
     */
    public static String CMS_CONFIG_URL = SystemUrl.getInstance().getUrl("cms_config_url") + "user_config_center/client";
    public static final String METHOD_POST = "POST";
    public static final String TAG_GFT="ugfgloable_gft";

    /**
     * One LoginManager per module instance; it supplies the login history, performs gft_login and
     * gives the user key for push registration.
     */
    private LoginManager mGftLoginManager = new LoginManager();


    public GFReactAccountModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GFAccount";
    }

    @ReactMethod
    public void account_login(String name) {
        // Favorite-stock data and its error state are cleared before the trade login, so nothing
        // from the previous account survives the switch.
        FavStockManager.reset();
        FavStockManager.clearError();
        TradeLoginManager.login(name);
        SensorsInitializer.init();

        // Push LOGIN is sent only when the login left a non-empty client id; a null or empty id
        // skips push registration.
        if (!TextUtils.isEmpty(TradeLoginManager.clientId)) {
            TradeClient.getInstance().send(TradeLoginManager.getCookieKey(),
                    PushHelper.getDeviceIdentity(AppContext.application),
                    PushAction.LOGIN);
        }


        // The config request runs on the thread pool and is fire-and-forget: JS gets no result,
        // and the callbacks only log.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                TradeRequest req = new TradeRequest();
                req.method = METHOD_POST;
                req.url = CMS_CONFIG_URL;
                // If building the JSON fails, the body stays "" and the request is still sent.
                String json = "";
                try {
                    // Body has the form {"lang":"<dir>"}, where <dir> is LocaleMapper's directory
                    // name for the language chosen in AppSettings.
                    json = new JSONObject().put("lang", LocaleMapper.toLocaleDirName(AppSettings.getLanguage())).toString();
                } catch (Exception e) {
                    Logger.error(TAG, e.toString());
                }
                req.body = json;
                req.headers = "{\"Content-Type\":\"application/json\"}";
                req.needLogin = true;

                TradeClient.getInstance().send(req, new TradeCallback<ErrorDetail>() {
                    @Override
                    public void onError(int code, String msg) {
                        Logger.info(TAG, code + ":" + msg);
                    }

                    @Override
                    public void onSuccess(ErrorDetail data) {
                        Logger.info(TAG, " " + data.getErrorCode());
                    }
                });
            }
        });


    }


    @ReactMethod
    public void account_logout() {
        // Push LOGOUT is sent while the trade session is still in place, before logout() runs, so
        // it carries that session's cookie key.
        if (!TextUtils.isEmpty(TradeLoginManager.clientId)) {
            TradeClient.getInstance().send(TradeLoginManager.getCookieKey(),
                    PushHelper.getDeviceIdentity(AppContext.application),
                    PushAction.LOGOUT);
        }
        TradeLoginManager.logout();
        SensorsInitializer.init();
        FavStockManager.reset();
        FavStockManager.clearError();
    }


    @ReactMethod
    public void get_gft_info(Promise promise) {
         // The comm info string from LoginSession is passed through unchanged; a null promise is
         // skipped after logging.
         String info = LoginSession.getCommInfo();
        Logger.info(TAG, info);
        if (promise != null) {
            promise.resolve(info);
        }
    }


    @ReactMethod
    public void get_history_gftinfo(Promise promise) {
        // Each history entry becomes one string in the JS array; an empty history resolves to an
        // empty array.
        List<String> his = mGftLoginManager.getHistory();

        WritableArray array = Arguments.createArray(); // 创建数组
        for (String item : his
        ) {
            array.pushString(item);
        }
        promise.resolve(array);
    }

    @ReactMethod
    public void gft_login(final String user) {
        // All steps run in order on the background handler, not on the bridge thread that called
        // gft_login.
        AppContext.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                mGftLoginManager.login(user);
                GFReactFavStockModule.reset();
                com.gf.favstock.FavStockManager.getInstance(AppContext.application).syncGroups();
                // onStart() binds the push user and language again; the TAG_GFT push tag is set
                // last.
                AppContext.getEventListener().onStart();
                new MessageManager().clearUselessMsg();
                SensorsInitializer.init();
                // Push LOGIN is sent only if LoginSession reports a logged-in state after login(),
                // and it uses the user key from this module's LoginManager.
                if (LoginSession.isLoggedIn()) {
                    TradeClient.getInstance().send(mGftLoginManager.getUserKey(),
                            PushHelper.getDeviceIdentity(AppContext.application),
                            PushAction.LOGIN);
                }
                AppContext.getEventListener().onEventWithValue(TAG_GFT, TAG_GFT);
            }
        });

        // The holdings fetch is scheduled 5000 ms later and then handed to the thread pool, so the
        // network call does not hold up the background handler.
        AppContext.getBackgroundHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ThreadPoolManager.execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                StockHoldApi.fetchAllStockHold();
                            }
                        }
                );
            }
        }, 5000);


    }

    //退出登录
    @ReactMethod
    public void gft_logout() {
        // Runs on the calling thread before logout, while isLoggedIn and the user key still
        // describe the session that is ending.
        if (LoginSession.isLoggedIn()) {
            TradeClient.getInstance().send(mGftLoginManager.getUserKey(),
                    PushHelper.getDeviceIdentity(AppContext.application),
                    PushAction.LOGOUT);
        }

        // Calls the static LoginManager.logout, not the module's mGftLoginManager instance.
        LoginManager.logout();


        // Cleanup runs on the background handler after the logout call; it ends with
        // onEvent(TAG_GFT), with no value, where login used onEventWithValue.
        AppContext.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                GFReactFavStockModule.reset();

                AppContext.getEventListener().onStart();
                new MessageManager().clearUselessMsg();
                SensorsInitializer.init();
                AppContext.getEventListener().onEvent(TAG_GFT);
            }
        });
    }

}
