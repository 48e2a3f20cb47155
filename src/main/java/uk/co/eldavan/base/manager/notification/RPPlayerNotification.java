package uk.co.eldavan.base.manager.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.notification.AimPlayerNotificationProtocol;

import uk.co.eldavan.base.R;

/**
 * The app's player notification: the framework one with a favourite button (handled by
 * RPFavouriteNotificationReceiver) and, while casting, "Casting to ..." as its sub text.
 */
public class RPPlayerNotification extends AimPlayerNotification {

    public static boolean castConnected;
    public static String castingToText;

    private boolean favourite;

    protected RPPlayerNotification(Builder builder, Context context, Class<?> launchActivityClass) {
        super(builder, context, launchActivityClass);
    }

    /** Shows the favourite state; a notification not showing stays hidden. */
    public void updateNotification(boolean isFavourite) {
        favourite = isFavourite;
        if (isShowing()) showNotification();
    }

    @Override
    protected void addActions(NotificationCompat.Builder builder) {
        super.addActions(builder);
        Intent intent = new Intent(context, RPFavouriteNotificationReceiver.class);
        PendingIntent favouriteIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(favourite ? R.drawable.favourite : R.drawable.favorite_border,
                context.getString(favourite ? R.string.remove_from_favourites : R.string.add_to_favourites), favouriteIntent);
        if (castConnected && castingToText != null) builder.setSubText(castingToText);
    }

    public static class Builder extends AimPlayerNotification.Builder {
        public Builder() {
        }

        @Override
        public AimPlayerNotificationProtocol build(Context context, Class<?> launchActivityClass) {
            return new RPPlayerNotification(this, context, launchActivityClass);
        }
    }
}
