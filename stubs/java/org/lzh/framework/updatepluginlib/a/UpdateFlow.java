// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib; not served by a registry):
// the run of one check. The answer is fetched and parsed off the main thread; callbacks and the dialog
// run on the main thread; a confirmed update is downloaded into the cache folder and handed to the
// package installer.
package org.lzh.framework.updatepluginlib.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.c.b_2;
import org.lzh.framework.updatepluginlib.util.d_2;

import java.io.File;
import java.util.Map;

public class UpdateFlow {

    public String url;
    public t parser;
    public a_2 checkCallback;
    public Class<? extends f> checkWorker;
    public g downloadCallback;
    public Class<? extends m> downloadWorker;
    public u strategy;
    public n checker;
    public s updateChecker;

    private final Handler main = new Handler(Looper.getMainLooper());

    public void start() {
        main.post(checkCallback::onCheckStart);
        new Thread(this::check, "update-check").start();
    }

    private void check() {
        try {
            String json = checkWorker.newInstance().check(new org.lzh.framework.updatepluginlib.c.a_2(url, "GET"));
            final b_2 update = parser.parse(json);
            if (updateChecker.check(update)) {
                main.post(() -> {
                    checkCallback.hasUpdate(update);
                    if (strategy.isShowUpdateDialog(update)) {
                        showUpdateDialog(update);
                    } else {
                        startDownload(update);
                    }
                });
            } else {
                main.post(checkCallback::noUpdate);
            }
        } catch (Throwable e) {
            main.post(() -> checkCallback.onCheckError(e));
        }
    }

    private void showUpdateDialog(final b_2 update) {
        Activity activity = topActivity();
        if (activity == null) {
            checkCallback.onCheckError(new IllegalStateException("no activity to show the update"));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.versionName())
                .setMessage(update.desc())
                .setCancelable(false)
                .setPositiveButton("立即更新", (d, w) -> startDownload(update));
        if (!update.f()) {
            builder.setNegativeButton("取消", (d, w) -> checkCallback.onUserCancel());
            if (update.ignorable()) {
                builder.setNeutralButton("忽略此版本", (d, w) -> {
                    d_2.ignore(update.d());
                    checkCallback.onCheckIgnore(update);
                });
            }
        }
        builder.show();
    }

    private void startDownload(final b_2 update) {
        try {
            if (!checker.onCheckBeforeDownload()) {
                return;
            }
        } catch (Exception e) {
            downloadCallback.onDownloadError(e);
            return;
        }
        downloadCallback.onDownloadStart();
        new Thread(() -> {
            try {
                m worker = downloadWorker.newInstance();
                worker.flow = this;
                File dir = org.lzh.framework.updatepluginlib.util.a_2.a().b().getExternalCacheDir();
                worker.download(update.url(), new File(dir, "update_" + update.d() + ".apk"));
            } catch (Throwable e) {
                main.post(() -> downloadCallback.onDownloadError(e));
            }
        }, "update-download").start();
    }

    void progress(long written, long total) {
        main.post(() -> downloadCallback.onDownloadProgress(written, total));
    }

    /**
     * In this stub, the finished download always goes to the package installer, and no download
     * progress dialog is ever shown, because the strategy's isAutoInstall and isShowDownloadDialog
     * are never consulted. In the UpdatePlugin library, the strategy decides both whether a
     * download dialog is shown and whether the package installs automatically once the download
     * completes.
     */
    void complete(final File file) {
        main.post(() -> {
            downloadCallback.onDownloadComplete(file);
            try {
                checker.onCheckBeforeInstall();
                Context context = org.lzh.framework.updatepluginlib.util.a_2.a().b();
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            } catch (Exception e) {
                downloadCallback.onDownloadError(e);
            }
        });
    }

    /** The resumed activity of this process, from the activity thread's records. */
    private static Activity topActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            for (Object record : ((Map<?, ?>) field.get(thread)).values()) {
                Class<?> recordClass = record.getClass();
                java.lang.reflect.Field paused = recordClass.getDeclaredField("paused");
                paused.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    java.lang.reflect.Field activity = recordClass.getDeclaredField("activity");
                    activity.setAccessible(true);
                    return (Activity) activity.get(record);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
