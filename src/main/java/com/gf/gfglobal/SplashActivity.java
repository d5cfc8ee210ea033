/*
 * Shows a splash screen for a fixed time, then finishes. If SplashManager has a splash picture, it
 * fills the screen with a skip button that counts down each second, plus a tap target that returns
 * a link when one exists. Without a picture, or on any error, only the plain layout appears. Every
 * path schedules the closing message on the UI handler, and onCreate then asks SplashManager to
 * fetch splash data.
 */
package com.gf.gfglobal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gf.app.base.AppContext;
import com.gf.app.base.GFBaseActivity;
import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;
import com.gf.gfglobal.splash.SplashManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class SplashActivity extends GFBaseActivity {

    /**
     * 倒计时总时长（ms）
     */
    private long totalDelay = 3000;

    /**
     * 倒计时间隔（ms）
     */
    private static long countdownStep = 1000;

    /**
     * 消息类型：欢迎界面定时关闭
     */
    private static final int MSG_TYPE_SPLASH = 2001;

    /**
     * 消息类型：跳过按钮倒计时刷新
     */
    private static final int MSG_TYPE_COUNTDOWN = 2002;

    private Button skipButton;

    private void setupSplash() {
        try {
            String splashPicPath = SplashManager.getSplashPicPath();
            if (!TextUtils.isEmpty(splashPicPath)) {
                setContentViewNoTitle(2131427362);
                Bitmap bitmap = BitmapFactory.decodeFile(splashPicPath);
                ImageView splash = findViewById(R.id.splash);

                splash.setScaleType(ImageView.ScaleType.FIT_XY);
                splash.setVisibility(View.VISIBLE);
                splash.setImageBitmap(bitmap);
                findViewById(R.id.start_logo).setVisibility(View.GONE);

                // 曝光
                try {
                    // Exposure properties are the channel name under app_version and the user id
                    // under gft_id. A failure here is only logged, so the splash still shows.
                    JSONObject propertiesObject = new JSONObject();
                    propertiesObject.put("app_version", AppContext.getChannelName());
                    propertiesObject.put("gft_id", LoginSession.getUserId());
                    SensorsDataAPI.sharedInstance(AppContext.application).a("GfStoreHk2_openSplash", propertiesObject);
                } catch (Exception e) {
                    Logger.logVerbose("SplashActivity", "" + e.toString());
                }

                String linkContent = SplashManager.getLinkContent();
                if (!TextUtils.isEmpty(linkContent)) {
                    splash.setOnClickListener(new SplashClickListener(this, linkContent));
                }

                skipButton = findViewById(R.id.splash_skip);
                skipButton.setVisibility(View.VISIBLE);
                skipButton.setOnClickListener(new SplashSkipListener(this));

                // The countdown starts only on this branch, which is also the only place
                // skipButton is assigned, so handleMsg never sees MSG_TYPE_COUNTDOWN with a null
                // button.
                getUIHandler().sendEmptyMessageDelayed(MSG_TYPE_COUNTDOWN, countdownStep);
            } else {
                setContentViewNoTitle(2131427362);
            }
        } catch (Throwable t) {
            setContentViewNoTitle(2131427362);
        }

        // This reads totalDelay before any countdown message has reduced it, so the splash closes
        // after the full 3000 ms.
        getUIHandler().sendEmptyMessageDelayed(MSG_TYPE_SPLASH, totalDelay);

    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_TYPE_SPLASH: {
                finish();
                break;
            }

            case MSG_TYPE_COUNTDOWN: {
                // Traced with 3000 and 1000: the first tick leaves 2000, shows 跳过 2 and
                // reschedules. The second tick leaves 1000, shows 跳过 1 and stops, because 1000 is
                // not greater than 1000. MSG_TYPE_SPLASH then closes the screen at 3000 ms.
                totalDelay -= countdownStep;
                skipButton.setText("跳过 " + (totalDelay / countdownStep));

                if (totalDelay > countdownStep) {
                    getUIHandler().sendEmptyMessageDelayed(MSG_TYPE_COUNTDOWN, countdownStep);
                }
                break;
            }

        }
        // Every message, handled above or not, is also passed to the base class.
        super.handleMsg(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupSplash();

        SplashManager.fetchSplash();
    }
}
