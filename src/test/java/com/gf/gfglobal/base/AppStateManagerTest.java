/*
 * Checks that AppStateManager reports foreground when an activity resumes, and background only
 * when no activity resumes within about two seconds of the last pause.
 */
package com.gf.gfglobal.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** J12: the app goes to the background only when no activity resumes shortly after the last pause. */
@RunWith(RobolectricTestRunner.class)
public class AppStateManagerTest {

    @Test
    public void switchingActivitiesStaysForegroundLeavingGoesBackground() throws Exception {
        // one manager per process; a test has a new Application
        java.lang.reflect.Field instance = AppStateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        final List<String> events = new ArrayList<>();
        AppStateManager.getInstance(RuntimeEnvironment.getApplication()).addListener(new AppStateManager.AppStateListener() {
            public void onBecameForeground() {
                events.add("foreground");
            }

            public void onBecameBackground() {
                events.add("background");
            }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        // The second activity resumes right after the first one pauses, as in a switch between
        // screens; the app must not go to the background.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[foreground]", events.toString());

        second.pause();
        // After this pause no activity resumes, so after two seconds of idle time the background
        // event must follow.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[foreground, background]", events.toString());
    }
}
