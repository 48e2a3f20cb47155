package uk.co.eldavan.base.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.renvolia.framework.utils.BaseAlarmReceiver;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.WakeLocker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.RadioplayerAlarms;
import uk.co.eldavan.base.service.RadioPlayerAlarmService;

/**
 * Receives scheduled alarm broadcasts and hands any alarm due today to the foreground alarm
 * service.
 */
public class AlarmReceiver extends BaseAlarmReceiver {

    /**
     * Private statics
     */

    private static Intent foregroundAlarmServiceIntent;

    /**
     * Public statics
     */

    public static final String ALARM_ID_EXTRA = "AlarmId";

    public static final String PLAY_ALARM_BROADCAST_INTENT = "Play Alarm";

    /**
     * The wake lock is held only while this method runs; playback itself happens in the started
     * service.
     */
    @Override
    public void onReceive(Context context, final Intent intent) {
        long start = System.currentTimeMillis();
        WakeLocker.acquire(context);
        Log.d("onReceive()");

        // Extract our message from the intent.
        String alarmId = intent.getStringExtra(ALARM_ID_EXTRA);
        Log.d("alarmId: " + alarmId);

        // Prepare the alarm (if any is pending).
        final RPMainApplication rpApp = RPMainApplication.getInstance();
        // The extras are kept on the application even when no alarm is prepared, so later code can
        // inspect them.
        rpApp.alarmBundle = intent.getExtras();
        // The service is started only when prepareAlarm returns true, which means a pending alarm
        // was stored on the app.
        if (prepareAlarm(rpApp.alarmBundle, context)) {
            startAlarmForegroundService(context);
        }

        // Release the wake lock provided by the BroadcastReceiver.
        WakeLocker.release();

        Log.d("Alarm Receiver elapsed time : " + (System.currentTimeMillis() - start));
    }

    //------------------------------------------------------------------------------------------------
    // Foreground Service
    //------------------------------------------------------------------------------------------------

    private static void startAlarmForegroundService(Context context) {
        foregroundAlarmServiceIntent = new Intent(context, RadioPlayerAlarmService.class);
        // From Android O a background start must go through startForegroundService, and the
        // service must then call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(foregroundAlarmServiceIntent);
        } else {
            context.startService(foregroundAlarmServiceIntent);
        }
    }

    //------------------------------------------------------------------------------------------------
    // Prepare Alarm
    //------------------------------------------------------------------------------------------------

    /**
     * Prepare alarms (if any) to be played.
     */
    public static boolean prepareAlarm(Bundle extras, Context context) {

        // Check we actually have an alarm to process.
        if ((extras != null) && extras.containsKey(ALARM_ID_EXTRA)) {
            // A key that is present but mapped to null is treated the same as having no alarm.
            String alarmId = extras.getString(ALARM_ID_EXTRA);

            // Check we have an alarm id.
            if (null == alarmId) {
                return false;
            }

            // Make sure we've got persistence API data.
            RadioplayerAlarms.repopulateFromCache(context);

            // Store all of today's 'day string' formats.
            GregorianCalendar calendar = new GregorianCalendar();
            // Today's weekday name is built in the default locale and in every supported language,
            // so stored day keys match in any of them.
            calendar.setTime(new Date());
            java.util.List<String> languageCodes = RPMainApplication.getInstance().getSupportedLanguageCodes();
            // A null language list falls back to an empty one, leaving only the default-locale day
            // name.
            if (null == languageCodes) {
                languageCodes = new ArrayList<>();
            }
            java.util.List<String> todaysDayStrings = new ArrayList<>();
            todaysDayStrings.add(new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime()).toLowerCase());
            for (String currentLangCode : languageCodes) {
                // A bad language tag is logged and skipped so that the other day names are still
                // added.
                try {
                    todaysDayStrings.add(new SimpleDateFormat("EEEE", Locale.forLanguageTag(currentLangCode)).format(calendar.getTime()).toLowerCase());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Grab the app instance.
            RPMainApplication rpApp = RPMainApplication.getInstance();

            // Prepare the alarm for the current day (if an alarm is set).
            if (RadioplayerAlarms.ITEM_MAP.containsKey(alarmId)) {
                RadioplayerAlarms.AlarmItem alarm = RadioplayerAlarms.ITEM_MAP.get(alarmId);
                // Alarms with no days, or that are switched off, are not prepared and are not
                // rescheduled here.
                if ((null != alarm.days) && (alarm.days.size() > 0) && alarm.isSet) {
                    boolean triggerAlarmToday = false;

                    // An alarm should always run if its a one-shot.
                    boolean isOneShot = RadioplayerAlarms.isOneShot(alarm);

                    // Normalise days to lower case so they match the day strings.
                    HashMap<String, Boolean> days = new HashMap<>();
                    for (Map.Entry<String, Boolean> entry : alarm.days.entrySet()) {
                        days.put(entry.getKey().toLowerCase(), entry.getValue());
                    }

                    // See if we should trigger the alarm today based on the 'days' flag.
                    for (String todaysDayString : todaysDayStrings) {
                        // When several day strings match, the last match in list order wins, so a
                        // later language can override an earlier true with false.
                        if (days.containsKey(todaysDayString)) {
                            triggerAlarmToday = days.get(todaysDayString);
                        }
                    }

                    // Prepare the Alarm if (isOneShot or if days == true)
                    if (isOneShot || triggerAlarmToday) {
                        Log.d("Starting Radioplayer from alarm: " + alarm.toString());
                        // A one-shot alarm is prepared whatever its day flags say.
                        rpApp.pendingAlarm = alarm;
                    }

                    // If the alarm is a oneShot then disable it.
                    if (isOneShot) {
                        // A one-shot alarm is disabled before the reschedule below, so it is not
                        // set again.
                        RadioplayerAlarms.disable(AlarmReceiver.class, context, alarmId);
                    }

                    // Set the next occurrence of the alarm.
                    RadioplayerAlarms.reAssignAlarms(context);

                    // Update the Persistence API data.
                    RadioplayerAlarms.persist(context);

                    // This can also be true if pendingAlarm was already set by an earlier call and
                    // was never cleared.
                    return (rpApp.pendingAlarm != null);

                } else {
                    return false;
                }
            } else {
                // An unknown id falls through and returns false.
                Log.e("Could not launch from alarm, alarm could not be found");
            }
        }
        return false;
    }

}
