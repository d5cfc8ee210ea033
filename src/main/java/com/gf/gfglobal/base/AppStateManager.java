package com.gf.gfglobal.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (an activity resumes while it was in the
 * background) and when it leaves (no activity resumed shortly after the last one paused). It
 * registers itself for the application's activity callbacks on first use.
 */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {

    public interface AppStateListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /** How long after a pause the app still counts as in the foreground (activity switches). */
    private static final long CHECK_DELAY = 500;

    private static AppStateManager instance;

    boolean isForeground = false;
    /** True while an activity of the app is resumed. */
    boolean isResumed = false;
    final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable check;

    public static AppStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppStateManager();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isResumed = true;
        boolean wasBackground = !isForeground;
        isForeground = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            for (AppStateListener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isResumed = false;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        handler.postDelayed(check = new ForegroundCheckTask(this), CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
