/*
 * Handles the captcha request that TestActivity sends. On success the returned bytes are decoded
 * into a bitmap and handed to BitmapSetRunnable on the UI thread. On error only the code is
 * logged, not the message.
 */
package com.gf.gfglobal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.grpc.message.ByteMessage;
import com.facebook.react.bridge.UiThreadUtil;
import com.gf.app.util.Logger;
import com.gf.trade.TradeCallback;

class CaptchaCallback implements TradeCallback<ByteMessage> {
    final TestActivity activity;

    CaptchaCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ByteMessage byteMessage) {
        // BitmapFactory returns null for bytes it cannot decode, and that null then clears the
        // image. Any thrown error is logged under the TestActivity tag instead of reaching the
        // caller.
        try {
            byte[] arrImage = byteMessage.getData().toByteArray();
            Bitmap bitmapImage = BitmapFactory.decodeByteArray(arrImage, 0, arrImage.length);
            UiThreadUtil.runOnUiThread(new BitmapSetRunnable(this, bitmapImage));
        } catch (Throwable t) {
            Logger.error("TestActivity", t.toString());
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("TestActivity", "errorCode:" + errorCode);
    }
}
