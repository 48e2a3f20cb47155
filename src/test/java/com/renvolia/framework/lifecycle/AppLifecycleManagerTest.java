package com.renvolia.framework.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.renvolia.framework.base.core.lifecycle.AIMLifecycleCallbacks;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleManagerTest {

    @Test
    public void theAppGoingToTheBackgroundAndBackIsReported() {
        // The host starts the app's startup provider; the application has registered the
        // lifecycle manager with the process lifecycle and for its activities' events.
        Robolectric.setupContentProvider(InitializationProvider.class, "uk.co.eldavan.base.androidx-startup");
        List<String> events = new ArrayList<>();
        AIMLifecycleCallbacks callback = new AIMLifecycleCallbacks() {
            @Override
            public void appEnteredForeground() {
                events.add("foreground");
            }

            @Override
            public void appEnteredBackground() {
                events.add("background");
            }
        };
        AppLifecycleManager.INSTANCE.addActivityLifeCycleCallback(callback);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(screen.get(), AppLifecycleManager.INSTANCE.getCurrentActivity());

        // The process lifecycle moves as ProcessLifecycleOwner moves it when the app's first
        // activity starts, when its last one stops and when one starts again.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(AppLifecycleManager.INSTANCE.isAppInForeground());
        screen.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue(AppLifecycleManager.INSTANCE.isAppInBackground());

        screen.start().resume();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(AppLifecycleManager.INSTANCE.isAppInForeground());
        assertEquals(List.of("foreground", "background", "foreground"), events);
        AppLifecycleManager.INSTANCE.removeActivityLifeCycleCallback(callback);
    }
}
