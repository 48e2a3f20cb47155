/*
 * Schedules exact wake-up alarms that broadcast to ShowReminderReceiver five minutes before a show
 * starts. Every reminder is kept in a map keyed by show id, which is stored as JSON in the app
 * settings. init restores the map from settings. setShowReminder cancels any alarm already set for
 * that show, takes a new alarm id one above the highest in use, schedules the alarm and saves the
 * map. clearShowReminder cancels and removes a reminder, and reAssignReminders schedules every
 * stored reminder again without toasts.
 */
package uk.co.eldavan.base.manager.showreminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.AlarmManagerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.receiver.ShowReminderReceiver;

public class ShowRemindersManager {

    private static final String SHOW_REMINDERS_SETTING = "show_reminders";
    private static ShowRemindersManager instance;
    /**
     * A negative offset makes the alarm fire 300000 ms before the start, so a show starting at
     * 20:00 gives an alarm at 19:55.
     */
    private static final long reminderOffset = TimeUnit.MINUTES.toMillis(5) * -1L;
    /**
     * Alarm ids are always above this floor, so the first reminder gets 501.
     */
    private static final int MIN_REMINDER_ALARM_ID = 500;

    private final AlarmManager am;
    private final RPMainApplication rpApp;
    /**
     * Keyed by show id, so each show holds at most one reminder, and setting it again replaces the
     * old one.
     */
    private HashMap<String, Reminder> remindersMap = new HashMap<>();

    public ShowRemindersManager(RPMainApplication app) {
        this.rpApp = app;
        am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Once the instance exists, the app argument of later calls is ignored.
     */
    public static ShowRemindersManager getInstance(RPMainApplication app) {
        if (instance == null) {
            instance = new ShowRemindersManager(app);
        }
        return instance;
    }

    /**
     * When no setting is stored, the map keeps its current contents. If parsing throws, the
     * previous map also stays. A null parse result is replaced with an empty map.
     */
    public void init() {
        String remindersJson = rpApp.settings.getString(SHOW_REMINDERS_SETTING);
        if (remindersJson != null) {
            try {
                Type reminderType = new TypeToken<HashMap<String, Reminder>>() {}.getType();
                remindersMap = new Gson().fromJson(remindersJson, reminderType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (remindersMap == null) {
                remindersMap = new HashMap<>();
            }
        }
    }

    public boolean setShowReminder(String stationId, String id, long startTime, String name) {
        return setShowReminder(stationId, id, startTime, name, true);
    }

    public boolean setShowReminder(String stationId, String id, long startTime, String name, boolean displayToast) {
        if (stationId != null && id != null) {

            Reminder reminder = remindersMap.get(id);

            if (reminder == null) {
                reminder = new Reminder();
            } else {
                // The old alarm is cancelled through a PendingIntent built with its stored alarm
                // id as request code, so the same broadcast is matched before a fresh id is given.
                am.cancel(getPendingIntent(reminder.stationId, id, reminder.alarmId, reminder.name));
            }

            reminder.showId = id;
            reminder.stationId = stationId;
            reminder.name = name;
            reminder.scheduledStartTimeMs = startTime;
            reminder.enabled = true;
            // The id is computed while the old reminder for this show is still in the map, so the
            // new id is always higher than the old one.
            reminder.alarmId = getUniqueId();

            long alarmTime = startTime + reminderOffset;

            // Example: a show at 10:03 checked at 10:00 gives an alarm time of 09:58, which is
            // already past, so nothing is scheduled and false is returned. An existing reminder
            // has already had its alarm cancelled and its fields updated at this point.
            if (alarmTime < Calendar.getInstance().getTimeInMillis()) {
                if (displayToast) {
                    Toast.makeText(RPMainApplication.getInstance(), R.string.add_episode_reminder_not_set_starts_soon, Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            try {
                // RTC_WAKEUP uses wall-clock time and wakes the device, and the exact-while-idle
                // call lets the alarm fire even in idle mode.
                AlarmManagerCompat.setExactAndAllowWhileIdle(am, AlarmManager.RTC_WAKEUP, alarmTime, getPendingIntent(stationId, id, reminder.alarmId, name));
                // The map is only updated and saved once scheduling has succeeded, so a throwing
                // alarm call leaves no new entry.
                remindersMap.put(id, reminder);
                persistReminders();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            if (displayToast) {
                Toast.makeText(RPMainApplication.getInstance(), R.string.add_episode_reminder_prompt, Toast.LENGTH_SHORT).show();
            }
            return true;

        }
        return false;
    }


    /**
     * Returns true only when a reminder for this show id existed and was cancelled and removed;
     * null ids or an unknown id return false.
     */
    public boolean clearShowReminder(String statusId, String id, String name) {
        if (statusId != null && id != null) {
            Reminder reminder = remindersMap.get(id);
            if (reminder != null) {
                try {
                    am.cancel(getPendingIntent(statusId, id, reminder.alarmId, name));
                    remindersMap.remove(id);
                    persistReminders();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public boolean hasReminder(String id) {
        return remindersMap.containsKey(id);
    }

    /**
     * Serialisation or save errors are printed and swallowed, so callers never see a persistence
     * failure.
     */
    private void persistReminders() {
        try {
            String remindersJson = new Gson().toJson(remindersMap);
            rpApp.settings.set(SHOW_REMINDERS_SETTING, remindersJson);
            rpApp.settings.saveAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The alarm id is the broadcast request code, so each reminder gets its own PendingIntent. The
     * #NAME# placeholder in the message string is replaced with the show name.
     */
    private PendingIntent getPendingIntent(String stationId, String id, Integer alarmId, String name) {
        String reminderMessage = RPMainApplication.getInstance().getString(R.string.show_reminder_notification_text);

        Intent intent = new Intent(rpApp, ShowReminderReceiver.class);
        intent.setAction("Start");
        intent.putExtra("show_reminder_id", alarmId);
        intent.putExtra("show_reminder_show_id", id);
        intent.putExtra("show_reminder_station_id", stationId);
        intent.putExtra("show_reminder_title", name);
        intent.putExtra("show_reminder_message", reminderMessage.replace("#NAME#", name));
        return PendingIntent.getBroadcast(rpApp, alarmId, intent, 0);
    }

    /**
     * Returns one more than the largest alarm id in the map, with 500 as the floor. An empty map
     * gives 501, and ids 501 and 507 give 508.
     */
    private int getUniqueId() {

        int no = MIN_REMINDER_ALARM_ID;
        ArrayList<Reminder> reminders = new ArrayList<>(remindersMap.values());

        for (Reminder reminder : reminders) {
            try {
                int alarmId = reminder.alarmId;
                if (no < alarmId) {
                    no = alarmId;
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        no++;

        return no;
    }

    public void reAssignReminders() {
        // Iterating over a copy keeps the loop independent of setShowReminder writing back into
        // the same map.
        ArrayList<Reminder> reminders = new ArrayList<>(remindersMap.values());

        for (Reminder reminder : reminders) {
            setShowReminder(reminder.stationId, reminder.showId, reminder.scheduledStartTimeMs, reminder.name, false);
        }


    }

    /**
     * Serialised to and from settings by Gson, so renaming fields changes the stored JSON keys;
     * extras is not set anywhere in this class.
     */
    public class Reminder {
        int alarmId;
        boolean enabled;
        String name;
        String showId;
        String stationId;
        long scheduledStartTimeMs;

        HashMap<String, Boolean> extras;
    }
}
