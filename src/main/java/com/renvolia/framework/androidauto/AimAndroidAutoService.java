package com.renvolia.framework.androidauto;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.media.MediaBrowserServiceCompat;

import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.AudioServiceListener;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.MediaSessionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;

/**
 * The media browser Android Auto talks to. It answers the browse tree from the app (getChildren,
 * once the app has started: requests made before wait), keeps the play queue, publishes the
 * playback state and now-playing metadata to the media session, and turns the head unit's
 * commands (play an item, pause, skip, search, custom actions) into the app's play requests.
 *
 * @param <Item>  what a live play request plays
 * @param <Item2> what an on-demand play request plays
 */
public abstract class AimAndroidAutoService<Item, Item2> extends MediaBrowserServiceCompat
        implements AudioServiceListener, AudioEventListener, Observer, MainApplication.FrameworkInitialisedListener {

    protected static final String MEDIA_ID_ROOT = "__ROOT__";

    protected AudioManager am;
    protected AudioManager.OnAudioFocusChangeListener focusChangeListener;
    protected String configUrl;
    protected int configResId;

    protected QueueHelper.QueueWrapper nowPlayingQueue = new QueueHelper.QueueWrapper();
    protected int mCurrentIndexOnQueue;
    protected HashMap<String, MediaMetadataCompat> mCurrentList;
    protected Result<List<MediaBrowserCompat.MediaItem>> pendingResult;

    private String pendingParentId;
    private final List<Pair<String, Result<List<MediaBrowserCompat.MediaItem>>>> waitingRequests = new ArrayList<>();
    private boolean appReady;
    private int playbackState = PlaybackStateCompat.STATE_NONE;

    // ---------------------------------------------------------------
    // What the app supplies

    protected abstract Bundle getExtras();

    protected abstract void initialiseFramework();

    public abstract boolean isAppInitialised();

    protected abstract void initialiseApp();

    /** The children of a browse id; first: true when they come later through pendingResult. */
    protected abstract Pair<Boolean, List<MediaBrowserCompat.MediaItem>> getChildren(String parentId);

    protected abstract String getNowPlayingImage();

    protected abstract Pair<String, String> getNowPlayingText();

    protected abstract Pair<String, String> getODNowPlaying();

    protected abstract String getODNowPlayingImage();

    public abstract void addCustomActions(PlaybackStateCompat.Builder stateBuilder);

    protected abstract void customAction(String action, Bundle extras);

    protected abstract void playRequestFromQueue(String mediaID, QueueHelper.QueueWrapper nowPlayingQueue, String mediaIdRoot);

    protected abstract void playFromMediaId(String mediaId, Bundle extras);

    protected abstract void handlePlayLiveRequest(Item item);

    protected abstract void handlePlayODRequest(Item2 item);

    protected abstract void handlePauseResumeRequest();

    // ---------------------------------------------------------------
    // Life cycle

    @Override
    public void onCreate() {
        super.onCreate();
        MediaSessionHandler session = MediaSessionHandler.getInstance(this);
        setSessionToken(session.getSessionToken());
        session.setCallback(new SessionCallback());
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The players report each state to the app's audio event listeners, whoever started them;
        // a player's one listener (setState) is the app's until a play request here takes it.
        MainApplication.getInstance().addAudioEventListener(this);
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS && playbackState == PlaybackStateCompat.STATE_PLAYING) {
                    handlePauseResumeRequest();
                }
            }
        };
        // After the subclass's onCreate has run, as the hooks use what it sets up.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAppInitialised()) appInitialised();
                else initialiseFramework();
            }
        });
    }

    @Override
    public void onDestroy() {
        MainApplication.getInstance().removeAudioEventListener(this);
        super.onDestroy();
    }

    @Override
    public void audioEventReceived(AudioEvent e) {
        setState(e.state);
    }

    @Override
    public void onFrameworkInitialised(MainApplication.InitStatus status, Object data) {
        if (isAppInitialised()) appInitialised();
        else initialiseApp();
    }

    /** The app has started: the queue is restored and browse requests that waited are answered. */
    protected void appInitialised() {
        if (appReady) return;
        appReady = true;
        preLoadQueue(new ArrayList<MediaSessionCompat.QueueItem>(), null);
        if (pendingParentId != null) {
            pendingParentId = null;
            for (Pair<String, Result<List<MediaBrowserCompat.MediaItem>>> request : waitingRequests) {
                Result<List<MediaBrowserCompat.MediaItem>> previous = pendingResult;
                pendingResult = request.second;
                Pair<Boolean, List<MediaBrowserCompat.MediaItem>> children = getChildren(request.first);
                if (children.first == null || !children.first) {
                    request.second.sendResult(children.second);
                    pendingResult = previous;
                }
            }
            waitingRequests.clear();
        }
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot(MEDIA_ID_ROOT, getExtras());
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        if (!appReady) {
            result.detach();
            waitingRequests.add(new Pair<String, Result<List<MediaBrowserCompat.MediaItem>>>(parentId, result));
            pendingParentId = parentId;
            return;
        }
        Result<List<MediaBrowserCompat.MediaItem>> previous = pendingResult;
        pendingResult = result;
        Pair<Boolean, List<MediaBrowserCompat.MediaItem>> children = getChildren(parentId);
        if (children.first != null && children.first) {
            result.detach();
        } else {
            result.sendResult(children.second);
            pendingResult = previous;
        }
    }

    // ---------------------------------------------------------------
    // Queue

    /** Makes nowPlaying the play queue (the last played, when the service starts). */
    protected void preLoadQueue(ArrayList<MediaSessionCompat.QueueItem> nowPlaying, String nowPlayingMediaId) {
        nowPlayingQueue.setPlayingQueue(nowPlaying);
        nowPlayingQueue.setMediaId(nowPlayingMediaId);
        mCurrentIndexOnQueue = 0;
        MediaSessionHandler.getInstance(this).setQueue(nowPlayingQueue.getPlayingQueue());
        updateMetadata(getCurrentMetadata());
        updatePlaybackState(null);
    }

    /** Plays the queue item at mCurrentIndexOnQueue. */
    protected void playRequestFromQueue() {
        ArrayList<MediaSessionCompat.QueueItem> queue = nowPlayingQueue.getPlayingQueue();
        if (queue.isEmpty() || mCurrentIndexOnQueue < 0 || mCurrentIndexOnQueue >= queue.size()) return;
        String trackId = QueueHelper.trackId(queue.get(mCurrentIndexOnQueue).getDescription().getMediaId());
        if (trackId == null) return;
        playRequestFromQueue(trackId.split("\\|")[0], nowPlayingQueue, MEDIA_ID_ROOT);
    }

    private void skip(int step) {
        int size = nowPlayingQueue.getPlayingQueue().size();
        if (size == 0) return;
        mCurrentIndexOnQueue = ((mCurrentIndexOnQueue + step) % size + size) % size;
        playRequestFromQueue();
    }

    /** A voice search; with no words, what was playing plays again. */
    protected void search(String query, Bundle extras) {
        playRequestFromQueue();
    }

    // ---------------------------------------------------------------
    // State and metadata

    @Override
    public void setState(StreamingApplication.PlayerState state) {
        if (state == null) return;
        switch (state) {
            case BUFFERING:
                playbackState = PlaybackStateCompat.STATE_BUFFERING;
                break;
            case PLAYING:
                playbackState = PlaybackStateCompat.STATE_PLAYING;
                updateMetadata(getCurrentMetadata());
                break;
            case PAUSED:
                playbackState = PlaybackStateCompat.STATE_PAUSED;
                break;
            case STOPPED:
            case IDLE:
            case COMPLETE:
                playbackState = PlaybackStateCompat.STATE_STOPPED;
                break;
            case ERROR:
                playbackState = PlaybackStateCompat.STATE_ERROR;
                break;
            default:
                return;
        }
        updatePlaybackState(null);
    }

    @Override
    public void setError(String errorMessage) {
        playbackState = PlaybackStateCompat.STATE_ERROR;
        updatePlaybackState(errorMessage);
    }

    /** Publishes the state (with error as its message when given) with the actions and custom actions. */
    protected void updatePlaybackState(String error) {
        long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setActions(actions);
        addCustomActions(builder);
        if (error != null) builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, error);
        builder.setState(playbackState, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f, SystemClock.elapsedRealtime());
        ArrayList<MediaSessionCompat.QueueItem> queue = nowPlayingQueue.getPlayingQueue();
        if (mCurrentIndexOnQueue >= 0 && mCurrentIndexOnQueue < queue.size()) {
            builder.setActiveQueueItemId(queue.get(mCurrentIndexOnQueue).getQueueId());
        }
        MediaSessionHandler.getInstance(this).setPlaybackState(builder.build());
    }

    /** The metadata of the current queue item, with the now-playing texts and image of the app. */
    protected MediaMetadataCompat getCurrentMetadata() {
        ArrayList<MediaSessionCompat.QueueItem> queue = nowPlayingQueue.getPlayingQueue();
        if (mCurrentList == null || mCurrentIndexOnQueue < 0 || mCurrentIndexOnQueue >= queue.size()) return null;
        String trackId = QueueHelper.trackId(queue.get(mCurrentIndexOnQueue).getDescription().getMediaId());
        MediaMetadataCompat track = mCurrentList.get(trackId);
        if (track == null) return null;
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(track);
        boolean onDemand = trackId != null && trackId.endsWith("|" + MetaDataHelper.MUSIC_TYPE_OD);
        Pair<String, String> text = onDemand ? getODNowPlaying() : getNowPlayingText();
        if (text != null) {
            if (text.first != null) builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, text.first);
            if (text.second != null) builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, text.second);
            if (text.second != null) builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, text.second);
        }
        String image = onDemand ? getODNowPlayingImage() : getNowPlayingImage();
        if (image != null) builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, image);
        return builder.build();
    }

    protected void updateMetadata(MediaMetadataCompat metadata) {
        if (metadata != null) MediaSessionHandler.getInstance(this).setMetadata(metadata);
    }

    /** Lets go of the audio focus held for the previous item before another plays. */
    protected void relaxResources() {
        if (am != null && focusChangeListener != null) am.abandonAudioFocus(focusChangeListener);
    }

    /** Tells the driver something (the head unit shows it as the state's message); the players' state stays. */
    protected void speak(String text) {
        updatePlaybackState(text);
    }

    // ---------------------------------------------------------------
    // Commands from the head unit

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (playbackState == PlaybackStateCompat.STATE_PAUSED) handlePauseResumeRequest();
            else playRequestFromQueue();
        }

        @Override
        public void onPause() {
            if (playbackState == PlaybackStateCompat.STATE_PLAYING || playbackState == PlaybackStateCompat.STATE_BUFFERING) {
                handlePauseResumeRequest();
            }
        }

        @Override
        public void onStop() {
            onPause();
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            playFromMediaId(mediaId, extras);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            search(query, extras);
        }

        @Override
        public void onSkipToNext() {
            skip(1);
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            ArrayList<MediaSessionCompat.QueueItem> queue = nowPlayingQueue.getPlayingQueue();
            for (int i = 0; i < queue.size(); i++) {
                if (queue.get(i).getQueueId() == queueId) {
                    mCurrentIndexOnQueue = i;
                    playRequestFromQueue();
                    return;
                }
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            customAction(action, extras);
        }
    }
}
