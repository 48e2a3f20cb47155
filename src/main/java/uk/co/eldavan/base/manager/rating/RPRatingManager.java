/*
 * Tracks launches, days since the first launch and a remind-later timestamp in a Settings store
 * named contextual_rating_settings. It compares these, plus the favourite count, with thresholds
 * from the app's ConfigFeed to decide when to ask a weakly held listener to show a rating dialog.
 * One shared instance comes from getInstance. init must run before checkContextualRating or
 * updatedLaunchStats, since both read the Settings it loads. The dialog's answers come back
 * through setRatingDontShowAgain and setRatingRemindAgain, which write the flags
 * checkContextualRating reads, while rateApp separately opens a store page.
 */
package uk.co.eldavan.base.manager.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.renvolia.framework.model.Settings;
import com.renvolia.framework.model.okhttp3.ConfigFeed;

import java.lang.ref.WeakReference;
import java.util.List;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;

public class RPRatingManager {

    private Settings contextualRating;
    private RPMainApplication rpApp;
    private ConfigFeed config;
    /**
     * Held weakly so the manager does not keep the listener alive; once it is collected, dialog
     * requests are silently dropped.
     */
    private WeakReference<RatingInterface> listener;
    private static RPRatingManager instance;

    public void setListener(final RatingInterface listener) {
        this.listener = new WeakReference<>(listener);
    }

    private RPRatingManager(final RPMainApplication rpApp) {
        this.rpApp = rpApp;
    }

    /**
     * Only the first call's rpApp is kept; later calls return the same instance whatever they
     * pass.
     */
    public static RPRatingManager getInstance(final RPMainApplication rpApp) {
        if (instance == null) {
            instance = new RPRatingManager(rpApp);
        }

        return instance;
    }

    /**
     * Takes the config reference at call time and loads the persisted counters; nothing else in
     * the class fills contextualRating.
     */
    public void init() {
        config = rpApp.config;
        contextualRating = new Settings();
        contextualRating.load(rpApp, "contextual_rating_settings");
    }

    public void cleanUp() {

    }

    public void rateApp(final Context context) {
        if (context == null) return;

        Intent intent;
        if (Build.MANUFACTURER.equals("Amazon")) {
            final String url = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // If no installed app handles the link, a toast reports it instead of the
                // exception escaping.
                context.startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                Toast.makeText(context, "Couldn't launch the Amazon App Store", Toast.LENGTH_LONG).show();
            }
        } else {
            final String url = "market://details?id=" + context.getPackageName();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                Toast.makeText(context, "Couldn't launch the Play Store", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void checkContextualRating(final Context context) {
        if (context == null || contextualRating == null) return;

        try {
            // Each threshold is parsed from config; a value that is not a number throws
            // NumberFormatException, caught below, so the call ends without a dialog.
            final int days = Integer.parseInt(config.getValue(
                    "contextual_rating", "days"));
            final int launched = Integer.parseInt(config.getValue(
                    "contextual_rating", "launched"));
            final int favourites = Integer.parseInt(config.getValue(
                    "contextual_rating", "favourites"));
            final int remindDays = Integer.parseInt(config.getValue(
                    "contextual_rating", "remind_days"));

            final int localNumAppLaunches = contextualRating.getInt("num_app_launches");
            final List<Services.Service> favouriteLive = rpApp.getFavouriteStations();
            final List<Services.Service> favouriteOD = rpApp.getFavouriteOnDemands();
            // Live and on-demand favourites are counted together, a null list counting as zero.
            final int totalNumberOfFavourites = (favouriteLive != null ? favouriteLive.size() : 0) +
                    (favouriteOD != null ? favouriteOD.size() : 0);

            final int daysLaunched = contextualRating.getInt("days_launched");
            final long remindAgain = contextualRating.getLong("contextual_rating_remind_again");
            final long currentMillis = System.currentTimeMillis();
            // A negative stored value is treated as no reminder set. Example: a reminder set 3.5
            // days ago gives 302,400,000 ms, which the integer division below turns into 3 days.
            final long howManyMillisAgoWeArePlanningToRemind = (remindAgain >= 0 ? currentMillis - remindAgain : 0);
            final int howManyDaysAgoWeArePlanningToRemind = (int) (howManyMillisAgoWeArePlanningToRemind / 1000 / 60 / 60 / 24);
            final boolean dontShowAgain = contextualRating.getBoolean("don_show_again");

            // Once the user has opted out, neither prompt branch runs.
            if (dontShowAgain) return;

            // First prompt: all three usage thresholds met and no reminder stored. Example: with
            // days=7, launched=10, favourites=3, a user at 8 days, 12 launches and 3 favourites is
            // prompted.
            if (daysLaunched >= days &&
                    localNumAppLaunches >= launched &&
                    totalNumberOfFavourites >= favourites &&
                    remindAgain < 0) {
                showContextualRatingDialog();

            } else if (remindAgain > 0 && howManyDaysAgoWeArePlanningToRemind >= remindDays) {
                showContextualRatingDialog();

                contextualRating.delete("contextual_rating_remind_again");
                contextualRating.save();
            }

        } catch (final NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    private void showContextualRatingDialog() {
        if (listener != null && listener.get() != null) {
            listener.get().showContextualRatingDialog();
        }
    }

    /**
     * Called per launch; needs init to have run, as it reads contextualRating directly.
     */
    public void updatedLaunchStats() {
        final int localNumAppLaunches = contextualRating.getInt("num_app_launches");
        long longTimeOfLastDayLaunch = contextualRating.getLong("last_day_app_lanch");
        // With no stored timestamp, now is used, giving 0 days, so the else branch below records
        // the first timestamp.
        if (longTimeOfLastDayLaunch < 0L) longTimeOfLastDayLaunch = System.currentTimeMillis();
        final long howManyMillisAgoWeLaunchedForTheLastDay = System.currentTimeMillis() - longTimeOfLastDayLaunch;
        final int howManyDaysAgoWeLaunchedForTheLastDay = (int) (howManyMillisAgoWeLaunchedForTheLastDay / 1000 / 60 / 60 / 24);

        // A negative (unset) count restarts at 1.
        contextualRating.set("num_app_launches", (localNumAppLaunches >= 0 ? localNumAppLaunches + 1 : 1));

        // days_launched is set to the whole days since the stored timestamp, not added to. The
        // timestamp is only written when none is stored yet, so it keeps its first value.
        if (howManyDaysAgoWeLaunchedForTheLastDay > 0) {
            contextualRating.set("days_launched", howManyDaysAgoWeLaunchedForTheLastDay);
        } else if (contextualRating.getLong("last_day_app_lanch") < 0L) {
            contextualRating.set("last_day_app_lanch", System.currentTimeMillis());
        }

        contextualRating.saveAsync();
    }

    public void setRatingDontShowAgain() {
        if (contextualRating == null) return;

        // The key must match the one checkContextualRating reads; once set, no prompt is shown
        // again.
        contextualRating.set("don_show_again", true);
        contextualRating.saveAsync();
    }

    public void setRatingRemindAgain() {
        if (contextualRating == null) return;

        // Stores now as the start of the remind period measured in checkContextualRating; a stored
        // value above zero also blocks the first-prompt branch.
        contextualRating.set("contextual_rating_remind_again", System.currentTimeMillis());
        contextualRating.save();
    }

    /**
     * Registered through setListener and called from checkContextualRating when a prompt is due.
     */
    public interface RatingInterface {
        void showContextualRatingDialog();
    }
}
