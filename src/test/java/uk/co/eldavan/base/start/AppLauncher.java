package uk.co.eldavan.base.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaDataSource;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.startup.InitializationProvider;

import backend.BackendServer;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.JsonObject;
import com.lge.broadcast.tdmb.DmbTuner;
import com.renvolia.framework.player.AudioService;

import fr.eldavan.android.manager.RPOnBoardingManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.view.RPImageButton;

/**
 * Launches the program as a device would, with Robolectric as the host: the backend stand-in on a
 * loopback port (its config URL handed to the app through the setting radioplayer.configUrl), the
 * manifest's startup provider and player services, then the manifest's launcher activity (with a VIEW URI when one is
 * given). It runs the main looper, starting each activity the app asks for, until the screen has
 * settled, and can tell the resumed activity, the texts it shows, and draw it to a PNG.
 */
public class AppLauncher {

    public static final String CONFIG_URL_SETTING = "radioplayer.configUrl";

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Map<String, Service> playerServices = new HashMap<>();
    /**
     * One backend for the run (on the data file named when it starts): a relaunch finds it at the
     * same address, as a device keeps its config URL.
     */
    private static BackendServer backend;
    private boolean onBoarded = true;

    /**
     * The host's MediaPlayer plays the backend stand-in's audio (see decode); a test that needs other
     * media describes them itself after this.
     */
    public AppLauncher() {
        ShadowMediaPlayer.setMediaInfoProvider(AppLauncher::decode);
    }

    /**
     * Launches as on a device where the onboarding has not been completed yet; by default the
     * launch is a returning user's, whose onboarding is done.
     */
    public AppLauncher firstRun() {
        onBoarded = false;
        return this;
    }

    public BackendServer getBackend() {
        return backend;
    }

    /**
     * @param uri          a deep link to open with, or null
     * @param settleMillis how long (simulated time) nothing new may happen before the screen counts
     *                     as settled
     * @param maxMillis    when to stop waiting (wall-clock time)
     * @return the activity resumed at the end
     */
    public Activity launch(String uri, long settleMillis, long maxMillis) throws IOException, ClassNotFoundException {
        return launch(uri, null, settleMillis, maxMillis);
    }

    /**
     * @param extras what the deep link's intent carries besides its URI (as the platform or Play
     *               services hands it over), or null
     */
    public Activity launch(String uri, Bundle extras, long settleMillis, long maxMillis) throws IOException, ClassNotFoundException {
        final Application app = startHost();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setComponent(intent.getComponent());
            if (extras != null) {
                intent.putExtras(extras);
            }
        }
        start(intent);
        return settle(settleMillis, maxMillis);
    }

    /**
     * Runs the main looper, starting each activity the app asks for, until nothing new has happened
     * for settleMillis (simulated time) or maxMillis (wall-clock time) have passed.
     *
     * @return the activity resumed at the end
     */
    public Activity settle(long settleMillis, long maxMillis) throws ClassNotFoundException {
        final Application app = RuntimeEnvironment.getApplication();
        final long deadline = System.currentTimeMillis() + maxMillis;
        long quietFor = 0;
        while (System.currentTimeMillis() < deadline && quietFor < settleMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            final Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quietFor = 0;
                continue;
            }
            quietFor += 100;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return getResumedActivity();
    }

    /**
     * The host as the app finds it before its first component runs: the backend stand-in (its
     * config URL in the setting), a device id, the startup provider, Firebase, the bindable
     * player services, the app's other services created when bound. launch does this first; a
     * test of a service or receiver calls it alone.
     */
    public Application startHost() throws IOException, ClassNotFoundException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty(CONFIG_URL_SETTING, backend.getConfigUrl());
        final Application app = RuntimeEnvironment.getApplication();
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // The app's other services are created and bound when the app binds them, as on a device.
        System.setProperty("robolectric.bindRealServices", "true");
        // A device runs the app in the process its package names (WorkManager schedules work only
        // there); Robolectric's application info names none.
        if (app.getApplicationInfo().processName == null) {
            app.getApplicationInfo().processName = app.getPackageName();
        }
        startProviders(app);
        startFirebase(app);
        broadcastDabStations();
        startPlayerServices(app);
        if (onBoarded) {
            RPOnBoardingManager.getInstance().setOnBoardingComplete();
        }
        return app;
    }

    /**
     * Closes the activities still open (as leaving the app does); the backend stand-in, a server,
     * runs on.
     */
    public void stop() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            final ActivityController<? extends Activity> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // An activity that finished itself half way; the others still close.
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Leaves the app open in the background (as the home button does): every started activity is
     * paused and stopped, none destroyed.
     */
    public void background() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            final ActivityController<? extends Activity> controller = controllers.get(i);
            final Lifecycle.State state = ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
            if (state == Lifecycle.State.RESUMED) {
                controller.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hands the intents the app has started services with to the player services of the launch
     * (as the platform calls onStartCommand), then runs the main looper.
     */
    public void deliverStartedServices() {
        final Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            final Service service = intent.getComponent() == null ? null : playerServices.get(intent.getComponent().getClassName());
            if (service != null) {
                service.onStartCommand(intent, 0, 1);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The last started activity that is neither finishing nor destroyed.
     */
    public Activity getResumedActivity() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            final Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /**
     * The texts of the visible text views, top to bottom as the view tree holds them.
     */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * The texts of the visible text views under a view (a dialog's window, say).
     */
    public static List<String> visibleTexts(View root) {
        final List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    /**
     * Lays the window out at its size (or 1080x1920 when it has none) and draws it to a PNG file.
     * It draws twice, a second of the main looper apart: an image's cross-fade starts at its first
     * draw.
     */
    public static File screenshot(Activity activity, File file) throws IOException {
        final View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Starts the activity an intent names, as the platform does when the app starts it.
     */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        final Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        final ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
        controllers.add(controller);
        controller.setup();
        return controller.get();
    }

    /**
     * androidx.startup's provider, which runs the Initializers the manifest lists (Robolectric starts
     * no provider by itself).
     */
    private static void startProviders(Application app) {
        try {
            final ProviderInfo info = app.getPackageManager().getProviderInfo(
                    new android.content.ComponentName(app, InitializationProvider.class), 0);
            Robolectric.setupContentProvider(InitializationProvider.class, info.authority);
        } catch (PackageManager.NameNotFoundException e) {
            // The manifest declares no startup provider.
        }
    }

    /**
     * The host's Firebase: an app of no project (the app's own Firebase project settings are not in
     * the tree; its id and API key name none), so that Firebase's services answer as on a device
     * without Google Play services (a dynamic link is built, its shortening fails).
     */
    private static void startFirebase(Application app) {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:0:android:0").setApiKey("no-project").build());
        }
    }

    /**
     * The air as a device finds it: the DAB tuner stand-in receives the data file's DAB stations,
     * each on its frequency.
     */
    private void broadcastDabStations() {
        DmbTuner.clearAir();
        for (JsonObject service : backend.getDabServices()) {
            DmbTuner.broadcast(service.get("frequency").getAsInt(), service.get("eid").getAsInt(), service.get("sid").getAsInt(),
                    service.get("scid").getAsInt(), service.get("subchid").getAsInt(), service.get("label").getAsString());
        }
    }

    /**
     * The player services of the manifest, created as the platform creates a bound service, so that
     * binding one hands over its player.
     */
    @SuppressWarnings("unchecked")
    private void startPlayerServices(Application app) throws ClassNotFoundException {
        final PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.services == null) {
            return;
        }
        for (ServiceInfo service : info.services) {
            final Class<?> serviceClass = Class.forName(service.name);
            if (!AudioService.class.isAssignableFrom(serviceClass)) {
                continue;
            }
            final Intent intent = new Intent(app, serviceClass);
            final Service created = Robolectric.setupService((Class<? extends Service>) serviceClass);
            playerServices.put(service.name, created);
            final IBinder binder = created.onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        }
    }

    /**
     * The backend stand-in's audio as a device's decoder finds it: a station's stream plays on, an
     * episode lasts what the stand-in serves; other media it can't tell. The app's player hands the
     * platform player a MediaDataSource, which Robolectric names no further: the media is the
     * stream the playback manager is opening.
     */
    private static ShadowMediaPlayer.MediaInfo decode(DataSource source) {
        final RPPlaybackManager playback = RPPlaybackManager.getInstance(RPMainApplication.getInstance());
        final Services.Service service = playback.getCurrentService();
        final String url = service == null ? null : service.getServiceType() == Services.ServiceType.OD
                ? playback.getCurrentODServiceUrl() : playback.getCurrentLiveServiceUrl();
        final Integer millis = url == null ? null : backend.audioMillis(url);
        if (millis == null || !(source.equals(DataSource.toDataSource((MediaDataSource) null)) || source.equals(DataSource.toDataSource(url)))) {
            return null;
        }
        final ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(millis, 50);
        if (millis < 0) {
            // No end: only a mark as far ahead as the player counts.
            info.events.clear();
            info.scheduleEventAtOffset(Integer.MAX_VALUE, (player, shadow) -> { });
        }
        return info;
    }

    /**
     * A finger down and up on the view, at a fraction of its width and halfway down, as the window
     * delivers it.
     */
    public static void tap(Activity activity, View view, float across) {
        tap(activity.getWindow(), view, across);
    }

    /**
     * The same through another window (a dialog's, say).
     */
    public static void tap(Window window, View view, float across) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The page's close button (its first RPImageButton) shows its image, and a finger on it closes
     * the page.
     */
    public static void closeWithItsButton(Activity page) {
        ImageView close = (ImageView) find(page.getWindow().getDecorView(), v -> v instanceof RPImageButton);
        assertNotNull(close.getDrawable());
        tap(page, close, 0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /**
     * The first view under a view (depth first) that matches.
     */
    public static View find(View view, Predicate<View> matches) {
        if (matches.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            final CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
