package androidx.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.player.StreamingApplication.PlayerState;
import com.renvolia.framework.utils.MediaSessionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fr.eldavan.android.service.RadioplayerFrAndroidAutoService;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.databinding.PlaybarControlsBinding;
import uk.co.eldavan.base.service.RadioplayerAndroidAutoService;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

/** Jobs 12 and 26 from the launch. In androidx.media to hand the service the Result a browser connection would. */
@RunWith(RobolectricTestRunner.class)
public class AndroidAutoLaunchTest {

    private static List<MediaBrowserCompat.MediaItem> children(MediaBrowserServiceCompat service, String parentId) {
        final List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        service.onLoadChildren(parentId, new MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>(parentId) {
            @Override
            void onResultSent(List<MediaBrowserCompat.MediaItem> result) {
                if (result != null) items.addAll(result);
            }
        });
        return items;
    }

    private static List<String> ids(List<MediaBrowserCompat.MediaItem> items) {
        List<String> ids = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : items) ids.add(item.getMediaId());
        return ids;
    }

    /** The car's commands: they reach the media session's callback (the platform's controller doesn't carry them here). */
    private static MediaSessionCompat.Callback carCommands(RPMainApplication rpApp) throws Exception {
        Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
        impl.setAccessible(true);
        Method getCallback = impl.getType().getMethod("getCallback");
        getCallback.setAccessible(true);
        return (MediaSessionCompat.Callback) getCallback.invoke(impl.get(MediaSessionHandler.getInstance(rpApp).getMediaSession()));
    }

    private static void runUntilPlaying(RPPlaybackManager playback) throws InterruptedException {
        runUntil(() -> playback.getCurrentState() == PlayerState.PLAYING);
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** One launch (the app's singletons outlive a test), after a car has played and stopped a station (the launch shows the play button): live playback (the car's pause stops it), then Android Auto (favourites, the A-Z letters, voice search; one that finds nothing leaves the station to the car's pause). */
    @Test
    public void aStationPlaysAndStopsThenTheHeadUnitBrowsesAndPlaysAFavourite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLauncher launcher = new AppLauncher();
        try {
            launcher.startHost();
            RPMainApplication rpApp = RPMainApplication.getInstance();
            RPPlaybackManager playback = RPPlaybackManager.getInstance(rpApp);

            // A car connected before the app is opened plays a station, stops it and leaves; the app opened then
            // shows the mini player's play button.
            ServiceController<RadioplayerFrAndroidAutoService> firstCar = Robolectric.buildService(RadioplayerFrAndroidAutoService.class).create();
            // The head unit browses as it connects, before the app has started: each request is answered once it has.
            List<MediaBrowserCompat.MediaItem> firstRoot = children(firstCar.get(), "__ROOT__");
            children(firstCar.get(), "__ALL_STATIONS__");
            // The stations with streams: the bundled feed's have none until the served feed names them.
            runUntil(() -> rpApp.getLiveServices().stream().filter(live -> live.getIPBearer().liveStreams.length > 0).count() > 1);
            List<Services.Service> playable = new ArrayList<>();
            for (Services.Service live : rpApp.getLiveServices()) {
                if (live.getIPBearer().liveStreams.length > 0) playable.add(live);
            }
            assertTrue(ids(firstRoot).toString(), ids(firstRoot).contains("__ALL_STATIONS__"));
            Services.Service station = playable.get(1);
            carCommands(rpApp).onPlayFromSearch(station.getServiceName(), new Bundle());
            runUntilPlaying(playback);
            assertEquals(PlayerState.PLAYING, playback.getCurrentState());
            carCommands(rpApp).onStop();
            firstCar.unbind().destroy();
            launcher.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            PlaybarControlsBinding miniPlayer = DataBindingUtil.findBinding(launcher.settle(2000, 60000).findViewById(R.id.btnPlayerPlayStopPause));
            assertEquals(RPPlayBarVM.PlayButton.PLAY, miniPlayer.getViewModel().playBar.playButton);

            // A car is connected: Android Auto's browser service.
            RadioplayerFrAndroidAutoService service = Robolectric.setupService(RadioplayerFrAndroidAutoService.class);
            shadowOf(Looper.getMainLooper()).idle();
            MediaSessionCompat.Callback car = carCommands(rpApp);

            // A station chosen plays through the playback manager, with its notification; the car's pause stops it.
            station.play(playback);
            runUntilPlaying(playback);
            assertEquals(PlayerState.PLAYING, playback.getCurrentState());
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals(station.getServiceName(), shown.extras.getString(Notification.EXTRA_TITLE));
            car.onPause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(rpApp.isPlaying());

            // Android Auto browses the stations and favourites and plays the favourite chosen.
            Services.Service favourite = playable.get(0);
            rpApp.addRemoveFavouriteStation(favourite);

            assertEquals("__ROOT__", service.onGetRoot("com.google.android.projection.gearhead", 1, null).getRootId());
            List<String> root = ids(children(service, "__ROOT__"));
            assertTrue(root.toString(), root.contains("__ALL_STATIONS__") && root.contains("__BY_FAVOURITE__"));
            List<MediaBrowserCompat.MediaItem> letters = children(service, "__ALL_STATIONS__");
            assertFalse(letters.isEmpty());
            assertTrue(ids(children(service, "__BY_FAVOURITE__")).contains("__BY_FAVORITE_STATION__"));
            List<MediaBrowserCompat.MediaItem> favourites = children(service, "__BY_FAVORITE_STATION__");
            assertEquals(1, favourites.size());

            // What the session's onPlayFromMediaId hands on (the platform's controller doesn't run here).
            Method playFromMediaId = RadioplayerAndroidAutoService.class.getDeclaredMethod("playFromMediaId", String.class, Bundle.class);
            playFromMediaId.setAccessible(true);
            playFromMediaId.invoke(service, favourites.get(0).getMediaId(), null);
            runUntilPlaying(playback);
            assertEquals(favourite, rpApp.getCurrentService());
            assertEquals(PlayerState.PLAYING, playback.getCurrentState());
            playback.stopCurrentService();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            // Each letter of the station list holds the stations filed under it; one chosen plays.
            String chosenLetter = null;
            MediaBrowserCompat.MediaItem chosen = null;
            List<String> listed = new ArrayList<>();
            for (MediaBrowserCompat.MediaItem letter : letters) {
                String index = letter.getMediaId().substring(letter.getMediaId().length() - 1);
                List<MediaBrowserCompat.MediaItem> stations = children(service, letter.getMediaId());
                assertFalse(letter.getMediaId(), stations.isEmpty());
                for (MediaBrowserCompat.MediaItem item : stations) {
                    String name = item.getDescription().getTitle().toString();
                    listed.add(name);
                    String first = name.substring(0, 1).toUpperCase();
                    assertEquals(index, Character.isLetter(first.charAt(0)) ? first : "#");
                    if (playable.stream().anyMatch(live -> live.getServiceName().equals(name))) {
                        chosenLetter = letter.getMediaId();
                        chosen = item;
                    }
                }
            }
            for (Services.Service live : playable) assertTrue(listed.toString(), listed.contains(live.getServiceName()));
            // The car plays from the letter it shows.
            children(service, chosenLetter);
            playFromMediaId.invoke(service, chosen.getMediaId(), null);
            runUntilPlaying(playback);
            assertEquals(chosen.getDescription().getTitle().toString(), rpApp.getCurrentService().getServiceName());
            assertEquals(PlayerState.PLAYING, playback.getCurrentState());

            // The car's voice search for a station's name plays it (the backend's search answers).
            car.onPlayFromSearch(favourite.getServiceName(), new Bundle());
            runUntil(() -> rpApp.getCurrentService() == favourite);
            runUntilPlaying(playback);
            assertEquals(favourite, rpApp.getCurrentService());

            // A voice search that finds nothing says so, with the station playing on; the car's pause then stops it.
            car.onPlayFromSearch("Zzyzx", new Bundle());
            MediaControllerCompat session = MediaSessionHandler.getInstance(rpApp).getMediaSession().getController();
            runUntil(() -> session.getPlaybackState().getErrorMessage() != null);
            assertEquals("Cannot find any results for Zzyzx", session.getPlaybackState().getErrorMessage().toString());
            assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getPlaybackState().getState());
            assertEquals(PlayerState.PLAYING, playback.getCurrentState());
            car.onPause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(rpApp.isPlaying());
        } finally {
            launcher.stop();
        }
    }
}
