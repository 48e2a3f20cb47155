/*
 * Runs an Android service that turns notification and media-button intents into playback commands
 * on the AimChromecast singleton, and mirrors that playback in one status notification and in the
 * system remote controls. Callers set a notification builder and button configs, call
 * initNotification or initNotificationOnDemand to build or reconfigure the notification, and call
 * initRemoteControl before remote controls are refreshed. Each updateNotification overload stores
 * its image and text lines in fields, pushes them to the notification, then calls
 * refreshRemoteControls. That method writes the same lines to a media session on API 26+ or to a
 * RemoteControlClientCompat below that. Audio events, subscribed to on bind, cancel the
 * notification when playback goes idle and cancelNotificationOnStop is set.
 */
package com.renvolia.framework.chromecast;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.renvolia.framework.R;
import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.notification.AimPlayerNotificationProtocol;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.AudioService;
import com.renvolia.framework.player.MediaButtonConfig;
import com.renvolia.framework.player.MediaButtonHelper;
import com.renvolia.framework.player.RemoteControlClientCompat;
import com.renvolia.framework.player.RemoteControlHelper;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.BitmapCacheManager;
import com.renvolia.framework.utils.MediaSessionHandler;
import com.renvolia.framework.utils.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * AimChromecastService - Service for AIM Chromecast
 *
 */
@SuppressWarnings("unused")
public class AimChromecastService extends AudioService implements AudioEventListener {

    private static final String TAG = AimChromecastService.class.getSimpleName();

    @SuppressWarnings("WeakerAccess")
	public AimChromecastService() {
	}

	/**
	 * Fetched in onCreate; the pre-API-26 branch of refreshRemoteControls registers the media
	 * button receiver and remote control client with it.
	 */
	protected AudioManager audioManager = null;

	/**
	 * One fixed id is passed to every update and cancel call, so each update replaces the same
	 * notification rather than adding another.
	 */
	protected static final int NOTIFICATION_ID = 12345678;
    private AimPlayerNotification.Builder notificationBuilder;
    private AimPlayerNotificationProtocol notify;
	/**
	 * When true, an IDLE audio event cancels the notification; the STOP intent resets it from the
	 * static useNewNotificationBehaviour flag.
	 */
	private boolean cancelNotificationOnStop;

    /**
     * One binder per service instance, returned to every client that binds.
     */
    private IBinder mBinder = new ChromecastBinder();

    public void setCancelNotificationOnStop(boolean cancelNotificationOnStop) {
		this.cancelNotificationOnStop = cancelNotificationOnStop;
	}

    public void setApplyImageToRemoteControl(boolean applyImageToRemoteControl) {
        this.applyImageToRemoteControl = applyImageToRemoteControl;
    }

	/**
	 * These fields hold the last image and text given to any updateNotification overload, so an
	 * overload that changes only some of them reuses the stored rest.
	 */
	private int notificationSmallImageId = R.drawable.status;
	private Bitmap notificationLargeImage;
	private String notificationLine1, notificationLine2;
    /**
     * Two configs are kept apart: the live init methods apply mediaButtonConfig and the on-demand
     * ones apply mediaButtonOnDemandConfig, so both must be set before the matching init call.
     */
    private MediaButtonConfig mediaButtonConfig, mediaButtonOnDemandConfig;
    private RemoteControlClientCompat mRemoteControlClientCompat;
    private BitmapCacheManager bitmapCacheManager;

    // ////////////////////////////////////////////////////////////
    // //////////////////// Life Cycle Stuff //////////////////////
    // ////////////////////////////////////////////////////////////

    @SuppressWarnings("WeakerAccess")
    @Override
    public IBinder onBind(Intent intent) {
	    // Subscribes to audio events on every bind; onDestroy removes the subscription, so events
	    // reach this service only while it exists.
	    AimChromecast.getInstance().addAudioEventListener(this);
        return mBinder;
    }

    @Override
	public void onCreate() {
		// The cache and audio manager are set here, before any intent or update call can use them;
		// the URL overloads of updateNotification read bitmapCacheManager without a null check.
		super.onCreate();
		bitmapCacheManager = BitmapCacheManager.getInstance();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public void onDestroy() {
		AimChromecast.getInstance().removeAudioEventListener(this);
		super.onDestroy();
	}

    @SuppressWarnings("WeakerAccess")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand()");
		// Intents are ignored unless a cast session is connected, so a notification tap after
		// disconnection does nothing.
		if (intent != null && AimChromecast.getInstance().isConnected()) {
			final String action = intent.getAction();
			if (action != null) {
                // Action names are built from the package of the runtime class, so a subclass in
                // another package only answers actions prefixed with its own package name.
                if (action.equals(getClass().getPackage().getName() + ".action.PLAY")) {
                    Log.d(TAG, "ACTION_PLAY");
                    // Live streams toggle between stop and play, while on-demand content toggles
                    // pause and resume; for example, tapping play on a playing live stream stops
                    // it.
                    if (AimChromecast.getInstance().isLive()) {
                        // LIVE
                        if (AimChromecast.getInstance().isPlaying()) {
                            AimChromecast.getInstance().stop();
                        } else {
                            AimChromecast.getInstance().play();
                        }
                    } else {
	                    AimChromecast.getInstance().pauseResumeOnDemand();
                    }
                }
                else if (action.equals(getClass().getPackage().getName() + ".action.STOP")) {
                    Log.d(TAG, "ACTION_STOP");
                    AimChromecast.getInstance().stop();
                    // With the new behaviour off, the flag becomes true and the IDLE event that
                    // follows the stop cancels the notification; with it on, the notification
                    // stays.
                    cancelNotificationOnStop = !useNewNotificationBehaviour;
                }
                else if (action.equals(getClass().getPackage().getName() + ".action.PAUSE_ONDEMAND")) {
                    Log.d(TAG, "ACTION_PAUSE");
                    AimChromecast.getInstance().pauseResumeOnDemand();
                }
				else if (action.equals(getClass().getPackage().getName() + ".action.PLAY_PAUSE")) {
					Log.d(TAG, "ACTION_PLAY_PAUSE");
                    if (AimChromecast.getInstance().isLive()) {
                        // LIVE
                        if (AimChromecast.getInstance().isPlaying()) {
                            AimChromecast.getInstance().stop();
                        } else {
                            AimChromecast.getInstance().play();
                        }
                    } else {
	                    AimChromecast.getInstance().pauseResumeOnDemand();
                    }
				}
                else if (action.equals(getClass().getPackage().getName() + ".action.NEXT")) {
                    Log.d(TAG, "ACTION_NEXT");
                    AimChromecast.getInstance().next();
                }
                else if (action.equals(getClass().getPackage().getName() + ".action.PREVIOUS")) {
                    Log.d(TAG, "ACTION_PREVIOUS");
                    AimChromecast.getInstance().previous();
                }
				else if (action.equals(getClass().getPackage().getName() + ".action.FORWARD")) {
					Log.d(TAG, "ACTION_FORWARD");
                    AimChromecast.getInstance().forward();
				}
                else if (action.equals(getClass().getPackage().getName() + ".action.REWIND")) {
                    Log.d(TAG, "ACTION_REWIND");
                    AimChromecast.getInstance().rewind();
                }
			}
		}
		// The system will not recreate the service after killing it, since playback state lives on
		// the cast device and in AimChromecast.
		return Service.START_NOT_STICKY;
	}

	// ////////////////////////////////////////////////////////////
	// //////////////////////// Public API ////////////////////////
	// ////////////////////////////////////////////////////////////

	public AimPlayerNotificationProtocol getNotification() {
		return notify;
	}

	public void setNotificationBuilder(AimPlayerNotification.Builder notificationBuilder) {
		this.notificationBuilder = notificationBuilder;
	}

	/**
	 * Updates the first line only, keeping the stored image and second line, and does nothing at
	 * all, not even storing the line, until AimChromecast is initialised.
	 */
	public void updateNotification(String line1) {
		if (!AimChromecast.getInstance().isInitialised()) return;

		notificationLine1 = line1;
		if (notify != null) {
			// No big text is passed here; the playing and paused flags come from AimChromecast at
			// call time so the notification buttons match the current state.
			notify.updateNotification(NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage, null, line1, notificationLine2, AimChromecast.getInstance().isPlaying(), AimChromecast.getInstance().isPaused());
		}
		refreshRemoteControls();
	}

	public void updateNotification(int smallImage, Bitmap largeImage) {
		if (!AimChromecast.getInstance().isInitialised()) return;

        notificationSmallImageId = smallImage;
		notificationLargeImage = largeImage;
        if (notify != null) {
            notify.updateNotification(NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage, null, notificationLine1, notificationLine2, AimChromecast.getInstance().isPlaying(), AimChromecast.getInstance().isPaused());
        }
        refreshRemoteControls();
	}

	public void updateNotification(int smallImage, Bitmap largeImage, String line1, String line2) {
		if (!AimChromecast.getInstance().isInitialised()) return;

		notificationSmallImageId = smallImage;
		notificationLargeImage = largeImage;
        notificationLine1 = line1;
        notificationLine2 = line2;
		if (notify != null) {
            notify.updateNotification(NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage, null, line1, line2, AimChromecast.getInstance().isPlaying(), AimChromecast.getInstance().isPaused());
		}
		refreshRemoteControls();
	}

	/**
	 * No initialised check here: the lines are stored at once, and a cached bitmap is only stored,
	 * while a missing one is fetched in the background and applied through
	 * updateNotification(Bitmap) when the download finishes.
	 */
	public void updateNotification(int smallImage, String imageUrl, String line1, String line2) {
		notificationSmallImageId = smallImage;
        notificationLine1 = line1;
        notificationLine2 = line2;
		Bitmap bmp = bitmapCacheManager.getBitmapFromMemCache(imageUrl);
		if (bmp != null) {
			notificationLargeImage = bmp;
		}
		else {
			new SetNotificationLargeBitmapFromUrlTask().execute(imageUrl);
		}
		refreshRemoteControls();
	}

	/**
	 * The only overload that passes a big text line; the big line itself is not stored, so later
	 * updates send null for it.
	 */
	public void updateNotification(int smallImage, Bitmap largeImage, String line1, String line2, String bigLine) {
		if (!AimChromecast.getInstance().isInitialised()) return;

		notificationSmallImageId = smallImage;
		notificationLargeImage = largeImage;
        notificationLine1 = line1;
        notificationLine2 = line2;
		if (notify != null) {
            notify.updateNotification(NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage, bigLine, line1, line2, AimChromecast.getInstance().isPlaying(), AimChromecast.getInstance().isPaused());
		}
		refreshRemoteControls();
	}

	/**
	 * Same cache-or-download path as the four-argument URL overload, but the text lines are left
	 * as stored.
	 */
	public void updateNotification(int smallImage, String imageUrl) {
		notificationSmallImageId = smallImage;
		Bitmap bmp = bitmapCacheManager.getBitmapFromMemCache(imageUrl);
		if (bmp != null) {
			notificationLargeImage = bmp;
		}
		else {
			new SetNotificationLargeBitmapFromUrlTask().execute(imageUrl);
		}
        refreshRemoteControls();
	}

	/**
	 * Also the landing point for the background download, which passes null when the fetch fails
	 * and so clears the stored large image.
	 */
	public void updateNotification(Bitmap largeImage) {
		if (!AimChromecast.getInstance().isInitialised()) return;

		notificationLargeImage = largeImage;
		if (notify != null) {
            notify.updateNotification(NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage, null, notificationLine1, notificationLine2, AimChromecast.getInstance().isPlaying(), AimChromecast.getInstance().isPaused());
		}
		refreshRemoteControls();
	}

	/**
	 * Re-sends the stored image and lines, for example after the play state changes, so the
	 * buttons and remote controls follow it.
	 */
	public void updateNotification() {
		if (!AimChromecast.getInstance().isInitialised()) return;

		if (notify != null) {
            notify.updateNotification(NOTIFICATION_ID, notificationSmallImageId, notificationLargeImage, null, notificationLine1, notificationLine2, AimChromecast.getInstance().isPlaying(), AimChromecast.getInstance().isPaused());
		}
		refreshRemoteControls();
	}

    public void addMediaButtons(MediaButtonConfig mediaButtonConfig) {
        this.mediaButtonConfig = mediaButtonConfig;
    }

    public void addOnDemandMediaButtons(MediaButtonConfig mediaButtonOnDemandConfig) {
        this.mediaButtonOnDemandConfig = mediaButtonOnDemandConfig;
    }

	/**
	 * Builds the notification on the first call with the live button set; later calls keep the
	 * existing notification and only swap in the live buttons and live mode, so builder settings
	 * take effect only on the first build.
	 */
	@SuppressWarnings("rawtypes")
	public void initNotification(Class notificationBroadcastReceiverClass, String tickerText, Object contentIntent) {
        // Without a builder no notification is ever created, and every updateNotification call
        // then only refreshes remote controls.
        if (notificationBuilder == null) return; // Not creating notification
        if (notify == null) {
			notify = notificationBuilder.setService(AimChromecastService.this).setMediaButtonConfig(mediaButtonConfig).build(this, notificationBroadcastReceiverClass);
			notify.setOnDemand(false);
		}
		else {
			notify.setMediaButtons(mediaButtonConfig);
			notify.setOnDemand(false);
		}
	}

    @SuppressWarnings("rawtypes")
	public void initNotificationOnDemand(Class notificationBroadcastReceiverClass, String tickerText, Object contentIntent) {
        if (notificationBuilder == null) return; // Not creating notification
        if (notify == null) {
            notify = notificationBuilder.setService(AimChromecastService.this).setMediaButtonConfig(mediaButtonOnDemandConfig).build(this, notificationBroadcastReceiverClass);
            notify.setOnDemand(true);
        }
        else {
			notify.setMediaButtons(mediaButtonOnDemandConfig);
            notify.setOnDemand(true);
        }
    }

	@SuppressWarnings("rawtypes")
	public void initNotification(Class notificationBroadcastReceiverClass, String tickerText, Object contentIntent, boolean useNewNotificationBehaviour, boolean showNewNotificationInForeground) {
		if (notificationBuilder == null) return; // Not creating notification
		if (notify == null) {
			notify = notificationBuilder.
					setService(AimChromecastService.this).
					setMediaButtonConfig(mediaButtonConfig).
					setUseNewNotificationBehaviour(useNewNotificationBehaviour).
					setShowNewNotificationInForeground(showNewNotificationInForeground)
					.build(this, notificationBroadcastReceiverClass);
			notify.setOnDemand(false);
		}
		else {
			notify.setMediaButtons(mediaButtonConfig);
			notify.setUseNewNotificationBehaviour(useNewNotificationBehaviour);
			notify.setShowNewNotificationInForeground(showNewNotificationInForeground);
			notify.setOnDemand(false);
		}
	}

	@SuppressWarnings("rawtypes")
	public void initNotificationOnDemand(Class notificationBroadcastReceiverClass, String tickerText, Object contentIntent, boolean useNewNotificationBehaviour, boolean showNewNotificationInForeground) {
		if (notificationBuilder == null) return; // Not creating notification
		if (notify == null) {
			notify = notificationBuilder.
					setService(AimChromecastService.this).
					setMediaButtonConfig(mediaButtonOnDemandConfig).
					setUseNewNotificationBehaviour(useNewNotificationBehaviour).
					setShowNewNotificationInForeground(showNewNotificationInForeground).
					build(this, notificationBroadcastReceiverClass);
			notify.setOnDemand(true);
		}
		else {
			notify.setMediaButtons(mediaButtonOnDemandConfig);
			notify.setUseNewNotificationBehaviour(useNewNotificationBehaviour);
			notify.setShowNewNotificationInForeground(showNewNotificationInForeground);
			notify.setOnDemand(true);
		}
	}

	@SuppressWarnings("rawtypes")
	public void initNotification(Class notificationBroadcastReceiverClass, String tickerText, Object contentIntent, boolean useNewNotificationBehaviour) {
		if (notificationBuilder == null) return; // Not creating notification
		if (notify == null) {
			notify = notificationBuilder.
					setService(AimChromecastService.this).
					setMediaButtonConfig(mediaButtonConfig).
					setUseNewNotificationBehaviour(useNewNotificationBehaviour)
					.build(this, notificationBroadcastReceiverClass);
			notify.setOnDemand(false);
		}
		else {
			notify.setMediaButtons(mediaButtonConfig);
			notify.setUseNewNotificationBehaviour(useNewNotificationBehaviour);
			notify.setOnDemand(false);
		}
	}

	@SuppressWarnings("rawtypes")
	public void initNotificationOnDemand(Class notificationBroadcastReceiverClass, String tickerText, Object contentIntent, boolean useNewNotificationBehaviour) {
		if (notificationBuilder == null) return; // Not creating notification
		if (notify == null) {
			notify = notificationBuilder.
					setService(AimChromecastService.this).
					setMediaButtonConfig(mediaButtonOnDemandConfig).
					setUseNewNotificationBehaviour(useNewNotificationBehaviour)
					.build(this, notificationBroadcastReceiverClass);
			notify.setOnDemand(true);
		}
		else {
			notify.setMediaButtons(mediaButtonOnDemandConfig);
			notify.setUseNewNotificationBehaviour(useNewNotificationBehaviour);
			notify.setOnDemand(true);
		}
	}

	/**
	 * Pushes the stored lines to the system controls; requires initRemoteControl first, since the
	 * artwork and, below API 26, the receiver component come from it.
	 */
	public void refreshRemoteControls() {
        // Nothing is published while no cast session is connected, and the static
        // remoteControlRefreshEnabled switch can turn publishing off for all instances.
        if (!AimChromecast.getInstance().isConnected()) return;

		if (remoteControlRefreshEnabled) {
			// ///////////////////////////////////////// API 26+
			// //////////////////////////////////////////////
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// The artwork sent is the launcher image from initRemoteControl, not the
				// notification's large image.
				updateMediaSessionMetadata(notificationLine1, notificationLine2, mDummyAlbumArt);
			}
			// ////////////////////////////////////////////////////////////////////////////////////////
			else {
				// Below API 26 a new client is created and registered on every refresh, with only
				// play and stop as transport buttons and a state of either playing or stopped.
				Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
				mediaButtonIntent.setComponent(mMediaButtonReceiverComponent);
				mRemoteControlClientCompat = new RemoteControlClientCompat(PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0));
				MediaButtonHelper.registerMediaButtonEventReceiverCompat(audioManager, mMediaButtonReceiverComponent);
				RemoteControlHelper.registerRemoteControlClient(audioManager, mRemoteControlClientCompat);
				mRemoteControlClientCompat.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_STOP);
				// Update the remote controls
				if (AimChromecast.getInstance().isPlaying()) {
					mRemoteControlClientCompat.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
				} else {
					mRemoteControlClientCompat.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
				}
				RemoteControlClientCompat.MetadataEditorCompat metadataEditor = mRemoteControlClientCompat.editMetadata(true);
				metadataEditor.
						putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, notificationLine1).
						putString(MediaMetadataRetriever.METADATA_KEY_TITLE, notificationLine2);
				if (applyImageToRemoteControl) {
					metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, mDummyAlbumArt);
				}
				metadataEditor.apply();
			}
		}
	}

	@TargetApi(21)
	private void updateMediaSessionMetadata(final String line1, final String line2, final Bitmap dummyAlbumArt) {
		// Posts the work to the main thread so callers on any thread, including the download task,
		// can refresh safely.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				try {
					// Only reached from the API 26+ branch, so this check always holds for the
					// current caller.
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						final MediaSessionHandler mediaSessionHandler = MediaSessionHandler.getInstance(MainApplication.getInstance());
						// The session is deactivated and reactivated on each update before the new
						// state and metadata are set.
						mediaSessionHandler.setInactive();
						mediaSessionHandler.setActive();
						final MediaMetadataCompat.Builder metaBuilder = new MediaMetadataCompat.Builder();
						// Position -1 marks the position as unknown and speed 1 is normal rate;
						// live streams report playing or stopped and offer stop but no seek
						// actions.
						if (AimChromecast.getInstance().isLive()) {
							// LOLLIPOP - LIVE
							mediaSessionHandler.setPlaybackState(new PlaybackStateCompat.Builder()
									.setState(AimChromecast.getInstance().isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED, -1, 1f, SystemClock.elapsedRealtime())
									.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP)
									.build());
						}
						else {
							// LOLLIPOP - PODCAST
							int state = PlaybackStateCompat.STATE_STOPPED;
							// Paused takes precedence over playing; on-demand content gets fast
							// forward and rewind instead of stop.
							if (AimChromecast.getInstance().isPaused()) state = PlaybackStateCompat.STATE_PAUSED;
							else if (AimChromecast.getInstance().isPlaying()) state = PlaybackStateCompat.STATE_PLAYING;
							mediaSessionHandler.setPlaybackState(new PlaybackStateCompat.Builder()
									.setState(state, -1, 1f, SystemClock.elapsedRealtime())
									.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_FAST_FORWARD | PlaybackStateCompat.ACTION_REWIND)
									.build());
						}
						metaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, (Utils.isEmpty(line1) ? "-" : line1));
						metaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, (Utils.isEmpty(line2) ? "-" : line2));
						metaBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, (Utils.isEmpty(line1) ? "-" : line1));
						metaBuilder.putString(MediaMetadata.METADATA_KEY_ARTIST, (Utils.isEmpty(line2) ? "-" : line2));
						// A null or recycled bitmap is skipped so the metadata build does not
						// touch freed pixels.
						if (applyImageToRemoteControl && dummyAlbumArt != null && !dummyAlbumArt.isRecycled()) {
							metaBuilder.putBitmap(MediaMetadata.METADATA_KEY_ART, dummyAlbumArt);
						}
						mediaSessionHandler.setMetadata(metaBuilder.build());
					}
				} catch (ClassCastException e2) {
					e2.printStackTrace();
				}
			}
		});
	}

	/**
	 * Set only by initRemoteControl and read by refreshRemoteControls.
	 */
	private Bitmap mDummyAlbumArt;
	private ComponentName mMediaButtonReceiverComponent;

	/**
	 * Decodes the launcher drawable once as artwork and records the receiver class that media
	 * button broadcasts are aimed at below API 26.
	 */
	public void initRemoteControl(@SuppressWarnings("rawtypes") Class broadcastReceiverClass) {
		mDummyAlbumArt = BitmapFactory.decodeResource(getResources(), R.drawable.launcher);
		mMediaButtonReceiverComponent = new ComponentName(this, broadcastReceiverClass);
	}

	/**
	 * Does nothing until an init method has built the notification.
	 */
	public void showNotification(String tickerText) {
        if (notify == null) return;

		notify.setTickerText(tickerText);
        notify.showNotification();
    }

    /**
     * Downloads a large notification image off the main thread and hands it to
     * updateNotification(Bitmap) on the main thread.
     */
    class SetNotificationLargeBitmapFromUrlTask extends AsyncTask<String, Void, Bitmap> {

        public SetNotificationLargeBitmapFromUrlTask() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            HttpURLConnection con;
            try {
                // Only the first parameter is used; it is both the download URL and the cache key
                // that the URL overloads of updateNotification look up.
                final URL newUrl = new URL(params[0]);
                con = (HttpURLConnection) newUrl.openConnection();
                con.setDoInput(true);
                con.connect();
                Bitmap bmp = BitmapFactory.decodeStream(con.getInputStream());
                // Only successfully decoded bitmaps are cached, so a failed URL is fetched again
                // on the next request.
                if (bmp != null) bitmapCacheManager.addBitmapToMemoryCache(params[0], bmp);
                return bmp;
            } catch (IOException e1) {
                return null;
            } catch (Error e2) { // Out of memory
                System.gc();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The result goes through the initialised check of updateNotification(Bitmap), so a
            // finished download is dropped if AimChromecast is not initialised.
            updateNotification(result);
        }
    }

    public void cancelNotification() {
        if (notify != null) notify.cancel(NOTIFICATION_ID);
    }

    // ////////////////////////////////////////////////////////////
    // ////////////////// AudioEventListener Stuff //////////////////
    // ////////////////////////////////////////////////////////////

	@Override
	public void audioEventReceived(AudioEvent e) {
		// Only the IDLE state matters here, and only when the stop handler or
		// setCancelNotificationOnStop has set the flag.
		if (e.state == StreamingApplication.PlayerState.IDLE && cancelNotificationOnStop) {
			cancelNotification();
		}
	}

	public static boolean focusHandlingEnabled = true;
    /**
     * Static switches are shared by every instance and checked on each call:
     * remoteControlRefreshEnabled gates refreshRemoteControls and useNewNotificationBehaviour
     * decides whether a stop intent arms notification cancelling.
     */
    public static boolean remoteControlRefreshEnabled = true;
    public static boolean useNewNotificationBehaviour = false;
    /**
     * When false, no artwork is added to either kind of remote control metadata.
     */
    private boolean applyImageToRemoteControl = true;
	@Override
	public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, the cast state is cleaned up and the service stops
        // before the default handling runs.
        AimChromecast.getInstance().cleanUp();
		stopSelf();
		super.onTaskRemoved(rootIntent);
	}

    // ////////////////////////////////////////////////////////////
	// /////////////////// Service <=> Activity /////////////////////
	// ////////////////////////////////////////////////////////////

	public class ChromecastBinder extends Binder {
		/**
		 * Package-private, so only clients in this package can get the service instance from the
		 * binder.
		 */
		AimChromecastService getService() {
			return AimChromecastService.this;
		}
	}

    /**
     * Declares the playback commands and state queries, by the same names the service calls on
     * AimChromecast.
     */
    public interface AimChromecastServiceInterface {
        void play();
        void stop();
        void forward();
        void rewind();
        void pauseResumeOnDemand();
        void next();
        void previous();
        boolean isPlaying();
        boolean isPaused();
        boolean isConnected();
        void cleanUp();
    }

}
