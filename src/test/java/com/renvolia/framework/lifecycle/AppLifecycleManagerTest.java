package com.renvolia.framework.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.renvolia.framework.base.core.lifecycle.AIMLifecycleCallbacks;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleManagerTest {

    @Test
    public void theAppGoingToTheBackgroundAndBackIsReported() {
        // The startup provider runs the initializers; the observers are registered as the
        // application does at its start.
        Robolectric.setupContentProvider(InitializationProvider.class, "uk.co.eldavan.base.androidx-startup");
        Application app = RuntimeEnvironment.getApplication();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleManager.INSTANCE);
        app.registerActivityLifecycleCallbacks(AppLifecycleManager.INSTANCE);
        List<String> events = new ArrayList<>();
        AppLifecycleManager.INSTANCE.addActivityLifeCycleCallback(new AIMLifecycleCallbacks() {
            @Override
            public void appEnteredForeground() {
                events.add("foreground");
            }

            @Override
            public void appEnteredBackground() {
                events.add("background");
            }
        });

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(AppLifecycleManager.INSTANCE.isAppInForeground());
        assertEquals(screen.get(), AppLifecycleManager.INSTANCE.getCurrentActivity());

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppLifecycleManager.INSTANCE.isAppInBackground());

        screen.start().resume();
        assertTrue(AppLifecycleManager.INSTANCE.isAppInForeground());
        assertEquals(List.of("foreground", "background", "foreground"), events);
        AppLifecycleManager.INSTANCE.clearDown();
    }
}
