/*
 * Watches the external image store, and when the newest row looks like a freshly taken screenshot,
 * posts a delayed task that shares a marked-up copy. A single static instance is registered or
 * unregistered through startObserving and stopObserving. Each change notification queries the
 * store, skips calls where the row count has not grown, then checks the newest row's age and path.
 */
package com.gf.gfglobal.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import com.gf.app.base.AppContext;
import com.tencent.mars.xlog.Log;

public class ScreenshotObserver extends ContentObserver {

    static String logTag = "ScreenshotContentObserver";
    /**
     * True while the observer is not registered; startObserving sets it false and stopObserving
     * sets it back, so repeated calls register or unregister only once.
     */
    private static boolean observing = true;

    /**
     * Image row count seen at the last accepted notification; zero means none has been recorded
     * yet.
     */
    private int lastCount;
    private static ScreenshotObserver instance;

    Context context;

    private ScreenshotObserver(Context context) {
        super(null);
        this.context = context;
    }

    public static void startObserving() {
        if (instance == null) {
            instance = new ScreenshotObserver(AppContext.application);
        }
        if (observing) {
            instance.registerObserver();
            observing = false;
        }
    }

    public static void stopObserving() {
        // Calling stopObserving before any startObserving leaves observing true and never touches
        // the still-null instance.
        if (!observing) {
            instance.unregisterObserver();
            observing = true;
        }
    }

    private void registerObserver() {
        ContentResolver resolver = context.getContentResolver();
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this);
    }

    private void unregisterObserver() {
        ContentResolver resolver = context.getContentResolver();
        resolver.unregisterContentObserver(this);
    }

    @Override

    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        Cursor cursor = null;

        String[] projection = new String[]{
                Media.DATE_ADDED,
                MediaStore.Images.ImageColumns.DATA,

        };
        String order = MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc";
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    order);

            if (cursor == null) {
                return;
            }

            // 获取数量，防止重复出现的多次回调
            int count = cursor.getCount();
            // The first notification only records the baseline count and still goes on to check
            // the newest row. Later ones go on only when the count has grown, so deletions and
            // repeated callbacks for the same insert are dropped.
            if (lastCount == 0) {
                lastCount = count;
            } else {
                if (lastCount >= count) {
                    return;
                } else {
                    lastCount = count;
                }
            }

            // Rows are ordered by DATE_MODIFIED descending, so the first row is taken as the
            // newest image.
            if (cursor.moveToFirst()) {

                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                long dateAdded = cursor
                        .getLong(cursor
                                .getColumnIndex(Media.DATE_ADDED));

                if (isTakenRecently(dateAdded) && isScreenshotFile(path)
                        && isValidImage(path)) {
                    this.shareScreenshot(path);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 是否在截屏上传时间控制内
     */
    private boolean isTakenRecently(long dateAdded) {
        // DATE_ADDED is in seconds; an image counts as recent only if it was added less than 1.5 s
        // before now. Added 1 s ago gives -500 ms and true; added 2 s ago gives +500 ms and false.
        long adjustedTime = System.currentTimeMillis() - dateAdded * 1000 - 1500;
        Log.i("time","time:" + adjustedTime);
        return adjustedTime < 0;
    }

    /**
     * 延迟弹出截图分享
     */
    private void shareScreenshot(String path) {

        AppContext.getBackgroundHandler().postDelayed(new ShareScreenshotTask(this,path),1000);

    }

    /**
     * 是否截屏图片
     */
    private boolean isScreenshotFile(String path) {
        // Case-insensitive substring match on the full path, so any folder or file name containing
        // "screenshot" passes.
        if (path.toLowerCase().contains("screenshot")) {
            return true;
        }
        return false;
    }

    private boolean isValidImage(String path) {
        return true;
    }
}
