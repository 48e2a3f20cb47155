package com.renvolia.framework.chromecast;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaItemMetadata;
import androidx.mediarouter.media.MediaItemStatus;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaSessionStatus;
import androidx.mediarouter.media.RemotePlaybackClient;

import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.notification.AimPlayerNotificationProtocol;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.AudioServiceListener;
import com.renvolia.framework.player.StreamingApplication.PlayerState;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Casting: finds the remote-playback routes (cast devices) through the platform's media router,
 * tells its observers whether any is present and whether one is connected (ConnectionState), and
 * plays the loaded stream on the connected one. With no cast device, it reports none and
 * playback stays on the phone.
 */
public class AimChromecast extends Observable implements AimChromecastType {

    public enum ConnectionState {
        CAST_DEVICES_PRESENT, NO_CAST_DEVICES_PRESENT, CONNECTED, DISCONNECTED
    }

    private static final int SEEK_STEP_MS = 20000;
    private static AimChromecast instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AudioEventListener> audioEventListeners = new CopyOnWriteArrayList<>();
    private final MediaRouteSelector selector = new MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build();
    private MediaRouter mediaRouter;
    private MediaRouter.RouteInfo connectedRoute;
    private RemotePlaybackClient client;
    private AimPlayerNotification.Builder notificationBuilder;
    private AimPlayerNotificationProtocol notification;
    private Context context;
    private AudioServiceListener onDemandListener;

    private String mediaUrl;
    private String mimeType;
    private String title;
    private boolean live = true;
    private boolean mediaLoaded;
    private boolean playing;
    private boolean paused;
    private long positionMs;
    private String currentItemId;

    private final MediaRouter.Callback routerCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            report(isRouteAvailable() ? ConnectionState.CAST_DEVICES_PRESENT : ConnectionState.NO_CAST_DEVICES_PRESENT);
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            report(isRouteAvailable() ? ConnectionState.CAST_DEVICES_PRESENT : ConnectionState.NO_CAST_DEVICES_PRESENT);
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            if (!route.supportsControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)) return;
            connectedRoute = route;
            client = new RemotePlaybackClient(context, route);
            report(ConnectionState.CONNECTED);
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            if (route != connectedRoute) return;
            release();
            report(ConnectionState.DISCONNECTED);
        }
    };

    private AimChromecast() {
    }

    public static synchronized AimChromecast getInstance() {
        if (instance == null) instance = new AimChromecast();
        return instance;
    }

    /** Starts with the app: the media router of this context. */
    public void init(Context context) {
        if (mediaRouter != null) return;
        this.context = context.getApplicationContext();
        mediaRouter = MediaRouter.getInstance(this.context);
    }

    public boolean isInitialised() {
        return mediaRouter != null;
    }

    /** Looks for cast devices; observers hear whether any is present. */
    public void startCastDiscovery() {
        if (mediaRouter == null) return;
        mediaRouter.addCallback(selector, routerCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
        report(isRouteAvailable() ? ConnectionState.CAST_DEVICES_PRESENT : ConnectionState.NO_CAST_DEVICES_PRESENT);
    }

    public void addMediaRouterButton(MediaRouteButton button) {
        if (button == null) return;
        init(button.getContext());
        button.setRouteSelector(selector);
    }

    public boolean isRouteAvailable() {
        return mediaRouter != null && mediaRouter.isRouteAvailable(selector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE);
    }

    public String getSelectedRouteName() {
        return connectedRoute != null ? connectedRoute.getName() : null;
    }

    public boolean isConnected() {
        return connectedRoute != null && client != null;
    }

    public void disconnect() {
        if (mediaRouter != null && connectedRoute != null) mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED);
        if (connectedRoute != null) {
            release();
            report(ConnectionState.DISCONNECTED);
        }
    }

    private void release() {
        if (client != null) client.release();
        client = null;
        connectedRoute = null;
        playing = paused = mediaLoaded = false;
    }

    private void report(ConnectionState state) {
        setChanged();
        notifyObservers(state);
    }

    // ---------------------------------------------------------------
    // Media

    /** The stream or episode to play on the cast device (played by play()). */
    public void load(String url, String mimeType, String title, boolean live) {
        this.mediaUrl = url;
        this.mimeType = mimeType;
        this.title = title;
        this.live = live;
        this.positionMs = 0;
        mediaLoaded = false;
    }

    public boolean isMediaLoaded() {
        return mediaLoaded;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isLivePlaying() {
        return live && playing;
    }

    public void play() {
        if (!isConnected() || mediaUrl == null) return;
        fireAudioEvent(PlayerState.BUFFERING);
        Bundle metadata = new Bundle();
        metadata.putString(MediaItemMetadata.KEY_TITLE, title);
        client.play(Uri.parse(mediaUrl), mimeType, metadata, live ? 0 : positionMs, null, new RemotePlaybackClient.ItemActionCallback() {
            @Override
            public void onResult(Bundle data, String sessionId, MediaSessionStatus sessionStatus, String itemId, MediaItemStatus itemStatus) {
                currentItemId = itemId;
                mediaLoaded = true;
                playing = true;
                paused = false;
                fireAudioEvent(PlayerState.PLAYING);
            }

            @Override
            public void onError(String error, int code, Bundle data) {
                playing = false;
                fireAudioEvent(PlayerState.ERROR);
            }
        });
    }

    public void stop() {
        if (!isConnected() || !mediaLoaded) {
            playing = paused = false;
            return;
        }
        client.stop(null, new RemotePlaybackClient.SessionActionCallback() {
            @Override
            public void onResult(Bundle data, String sessionId, MediaSessionStatus sessionStatus) {
                playing = paused = false;
                fireAudioEvent(PlayerState.STOPPED);
                fireAudioEvent(PlayerState.IDLE);
            }
        });
    }

    public void pauseResumeOnDemand() {
        if (!isConnected() || !mediaLoaded || live) return;
        RemotePlaybackClient.SessionActionCallback callback = new RemotePlaybackClient.SessionActionCallback() {
            @Override
            public void onResult(Bundle data, String sessionId, MediaSessionStatus sessionStatus) {
                fireAudioEvent(paused ? PlayerState.PAUSED : PlayerState.PLAYING);
                if (onDemandListener != null) onDemandListener.setState(paused ? PlayerState.PAUSED : PlayerState.PLAYING);
            }
        };
        paused = !paused;
        playing = !paused;
        if (paused) client.pause(null, callback);
        else client.resume(null, callback);
    }

    public void forward() {
        seekBy(SEEK_STEP_MS);
    }

    public void rewind() {
        seekBy(-SEEK_STEP_MS);
    }

    private void seekBy(final long deltaMs) {
        if (!isConnected() || !mediaLoaded || live || client.getSessionId() == null) return;
        client.getStatus(currentItemId, null, new RemotePlaybackClient.ItemActionCallback() {
            @Override
            public void onResult(Bundle data, String sessionId, MediaSessionStatus sessionStatus, String itemId, MediaItemStatus itemStatus) {
                positionMs = Math.max(0, itemStatus.getContentPosition() + deltaMs);
                client.seek(itemId, positionMs, null, null);
                fireAudioEvent(deltaMs > 0 ? PlayerState.SEEK_FORWARD : PlayerState.SEEK_BACKWARD);
            }
        });
    }

    public void next() {
        fireAudioEvent(PlayerState.NEXT);
    }

    public void previous() {
        fireAudioEvent(PlayerState.IDLE);
    }

    public void cleanUp() {
        if (mediaRouter != null) mediaRouter.removeCallback(routerCallback);
        stop();
    }

    // ---------------------------------------------------------------
    // Listeners and notification

    public void addAudioEventListener(AudioEventListener listener) {
        if (listener != null && !audioEventListeners.contains(listener)) audioEventListeners.add(listener);
    }

    public void removeAudioEventListener(AudioEventListener listener) {
        audioEventListeners.remove(listener);
    }

    public void setOnDemandListener(AudioServiceListener onDemandListener) {
        this.onDemandListener = onDemandListener;
    }

    public void setNotificationBuilder(AimPlayerNotification.Builder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        notification = null;
    }

    /** The cast notification, built from the builder given. */
    public AimPlayerNotificationProtocol getNotification() {
        if (notification == null && notificationBuilder != null && context != null) {
            notification = notificationBuilder.build(context, null);
            notification.setOnDemand(!live);
        }
        return notification;
    }

    private void fireAudioEvent(final PlayerState state) {
        final AudioEvent event = new AudioEvent(this, state, null, live ? AudioEvent.AudioType.LIVE : AudioEvent.AudioType.ON_DEMAND);
        handler.post(new Runnable() {
            public void run() {
                for (AudioEventListener listener : audioEventListeners) listener.audioEventReceived(event);
            }
        });
    }
}
