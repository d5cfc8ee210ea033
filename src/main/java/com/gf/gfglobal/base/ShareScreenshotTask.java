/*
 * Builds a shareable image by stacking a white footer strip, holding the app logo and a QR-code
 * drawable, under the screenshot, then passes it to ShareActivity. Any failure, including decode
 * errors or running out of memory, is caught as a Throwable and only logged.
 */
package com.gf.gfglobal.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.gf.app.base.AppContext;
import com.gf.app.share.ShareActivity;
import com.gf.app.ui.UIHelper2;
import com.gf.app.util.FileUtils;
import com.gf.app.util.Logger;
import com.gf.module_react_native.R;

class ShareScreenshotTask implements Runnable {
    final ScreenshotObserver observer;
    final String path;

    ShareScreenshotTask(ScreenshotObserver observer, String path) {
        this.observer = observer;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // 判断是否有该文件
            if (FileUtils.fileExists(this.path)) {

                Bitmap bitmap = BitmapFactory.decodeFile(this.path);

                Bitmap qrBmp = BitmapFactory.decodeResource(AppContext.application.getResources(),
                        R.drawable.share_qr_code_bg);

                Bitmap logoBitmap = BitmapFactory.decodeResource(AppContext.application.getResources(),
                        R.drawable.share_logo);

                // The footer matches the screenshot's width and is 68 dp tall; at density 3, a
                // 1080×1920 screenshot gets a 1080×204 footer.
                Bitmap newContent = Bitmap.createBitmap(bitmap.getWidth(), UIHelper2.dpToPx(AppContext.application, 68), Bitmap.Config.ARGB_4444);

                Canvas canvas = new Canvas(newContent);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(logoBitmap, (float) UIHelper2.dpToPx(AppContext.application, 10), (float) UIHelper2.dpToPx(AppContext.application, 18), null);
                // The QR image starts at x = 10 dp + logo width + 20 dp, leaving a 20 dp gap after
                // the logo, and at y = 10 dp, which is 8 dp above the logo's top.
                canvas.drawBitmap(qrBmp, (float) (UIHelper2.dpToPx(AppContext.application, 10) +
                                logoBitmap.getWidth() + UIHelper2.dpToPx(AppContext.application, 20)),
                        (float) UIHelper2.dpToPx(AppContext.application, 10), null);

                // Height is the screenshot's plus the footer's, e.g. 1920 + 204 = 2124 px; the
                // footer is drawn starting at the screenshot's bottom edge.
                Bitmap newScreen = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + newContent.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas1 = new Canvas(newScreen);
                canvas1.drawBitmap(bitmap, 0, 0, null);
                canvas1.drawBitmap(newContent, 0, bitmap.getHeight(), null);
                ShareActivity.shareImage(observer.context, newScreen);

            } else {

                Logger.error("TAG", "file not exist");

            }
        } catch (Throwable e) {
            Logger.error(ScreenshotObserver.logTag, e.toString());
        }
    }
}
