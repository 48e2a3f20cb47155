package com.renvolia.framework.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renvolia.framework.player.MediaButtonConfig;

/**
 * The player notification: the station or episode, what is playing, and the media buttons of its
 * MediaButtonConfig. A button sends its action (".action.PLAY", ...) to the player service the
 * builder names, prefixed with that service's package, which is how the services read them.
 * Live streams show the buttons that fit a stream that cannot pause; on-demand ones the pause
 * button while playing and the play button while paused.
 */
public class AimPlayerNotification implements AimPlayerNotificationProtocol {

    /** Off (e.g. on Fire TV): nothing is shown. */
    public static boolean enabled = true;

    public static final String CHANNEL_ID = "aim_player";

    protected final Context context;
    protected final Service service;
    protected final Class<?> launchActivityClass;
    protected MediaButtonConfig mediaButtonConfig;
    protected boolean useNewNotificationBehaviour;
    protected boolean showNewNotificationInForeground;
    protected boolean onDemand;
    protected String color;
    protected int notificationId = 12345678;
    protected int smallImageId;
    protected Bitmap largeImage;
    protected String tickerText;
    protected String line1;
    protected String line2;
    protected boolean playing;
    protected boolean paused;
    protected boolean showing;
    private boolean inForeground;

    protected AimPlayerNotification(Builder builder, Context context, Class<?> launchActivityClass) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.service = builder.service;
        this.launchActivityClass = launchActivityClass;
        this.mediaButtonConfig = builder.mediaButtonConfig;
        this.useNewNotificationBehaviour = builder.useNewNotificationBehaviour;
        this.showNewNotificationInForeground = builder.showNewNotificationInForeground;
        this.smallImageId = builder.smallIconResourceId;
        this.color = builder.color;
    }

    @Override
    public void createNotification(int id, int smallImageId, Bitmap largeImage, String tickerText, String line1,
                                   String line2, boolean isPlaying, boolean isPaused) {
        set(id, smallImageId, largeImage, line1, line2, isPlaying, isPaused);
        this.tickerText = tickerText;
        showNotification();
    }

    @Override
    public void updateNotification(int id, int smallImageId, Bitmap largeImage, String bigLine, String line1,
                                   String line2, boolean isPlaying, boolean isPaused) {
        set(id, smallImageId, largeImage, line1, line2, isPlaying, isPaused);
        if (bigLine != null) this.tickerText = bigLine;
        showNotification();
    }

    private void set(int id, int smallImageId, Bitmap largeImage, String line1, String line2, boolean isPlaying,
                     boolean isPaused) {
        this.notificationId = id;
        if (smallImageId != 0) this.smallImageId = smallImageId;
        this.largeImage = largeImage;
        this.line1 = line1;
        this.line2 = line2;
        this.playing = isPlaying;
        this.paused = isPaused;
    }

    @Override
    public void showNotification() {
        if (!enabled) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = build();
        if (service != null && showNewNotificationInForeground && playing) {
            service.startForeground(notificationId, notification);
            inForeground = true;
        } else {
            if (service != null && inForeground) {
                service.stopForeground(false);
                inForeground = false;
            }
            manager.notify(notificationId, notification);
        }
        showing = true;
    }

    /** The notification as shown; a subclass may add to the builder in addActions. */
    protected Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallImageId)
                .setContentTitle(line1)
                .setContentText(line2)
                .setTicker(tickerText)
                .setLargeIcon(largeImage)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(playing && !useNewNotificationBehaviour);
        if (tickerText != null) builder.setSubText(tickerText);
        if (color != null) builder.setColor(Color.parseColor(color));
        if (launchActivityClass != null) {
            Intent launch = new Intent(context, launchActivityClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        addActions(builder);
        return builder.build();
    }

    protected void addActions(NotificationCompat.Builder builder) {
        if (mediaButtonConfig == null) return;
        int requestCode = 1;
        for (MediaButtonConfig.MediaButton button : mediaButtonConfig.getButtons()) {
            if (!isButtonShown(button.action)) continue;
            builder.addAction(button.drawableResId, button.label, actionIntent(button.action, requestCode++));
        }
    }

    /** Play shows when not playing; pause (on demand) or stop (live) when playing. */
    protected boolean isButtonShown(String action) {
        if (action.endsWith(".action.PLAY")) return !playing || paused;
        if (action.endsWith(".action.PAUSE_ONDEMAND")) return onDemand && playing && !paused;
        if (action.endsWith(".action.STOP")) return !onDemand && playing;
        return true;
    }

    /** A PendingIntent that sends the action (relative, e.g. ".action.NEXT") to the player service. */
    protected PendingIntent actionIntent(String action, int requestCode) {
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        if (service != null) {
            Intent intent = new Intent(service.getClass().getPackage().getName() + action).setClass(context, service.getClass());
            return PendingIntent.getService(context, requestCode, intent, flags);
        }
        Intent intent = new Intent(context.getPackageName() + action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    @Override
    public void cancel(int id) {
        if (service != null && inForeground) {
            service.stopForeground(true);
            inForeground = false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(id);
        showing = false;
    }

    @Override
    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }

    @Override
    public void setMediaButtons(MediaButtonConfig mediaButtonConfig) {
        this.mediaButtonConfig = mediaButtonConfig;
    }

    @Override
    public void setUseNewNotificationBehaviour(boolean useNewNotificationBehaviour) {
        this.useNewNotificationBehaviour = useNewNotificationBehaviour;
    }

    @Override
    public void setShowNewNotificationInForeground(boolean showNewNotificationInForeground) {
        this.showNewNotificationInForeground = showNewNotificationInForeground;
    }

    @Override
    public void setTickerText(String tickerText) {
        this.tickerText = tickerText;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    public static class Builder {
        protected Service service;
        protected MediaButtonConfig mediaButtonConfig;
        protected boolean useNewNotificationBehaviour;
        protected boolean showNewNotificationInForeground;
        protected int smallIconResourceId = android.R.drawable.ic_media_play;
        protected String color;

        public Builder() {
        }

        public Builder setService(Service service) {
            this.service = service;
            return this;
        }

        public Builder setMediaButtonConfig(MediaButtonConfig mediaButtonConfig) {
            this.mediaButtonConfig = mediaButtonConfig;
            return this;
        }

        public Builder setUseNewNotificationBehaviour(boolean useNewNotificationBehaviour) {
            this.useNewNotificationBehaviour = useNewNotificationBehaviour;
            return this;
        }

        public Builder setShowNewNotificationInForeground(boolean showNewNotificationInForeground) {
            this.showNewNotificationInForeground = showNewNotificationInForeground;
            return this;
        }

        public Builder setSmallIconResourceId(int smallIconResourceId) {
            this.smallIconResourceId = smallIconResourceId;
            return this;
        }

        /** The accent colour, "#RRGGBB". */
        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        public AimPlayerNotificationProtocol build(Context context, Class<?> launchActivityClass) {
            return new AimPlayerNotification(this, context, launchActivityClass);
        }
    }
}
