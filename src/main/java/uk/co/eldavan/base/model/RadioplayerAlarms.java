/*
 * Keeps the app's alarms in memory as a static list plus a map keyed by id, stores the list as
 * JSON in the default shared preferences, and schedules or cancels each alarm with the system
 * AlarmManager. addItem, removeItem and updateAlarm change both collections, and addItem,
 * updateAlarm and reAssignAlarms route set items to enable and the rest to disable. Both
 * enable(String) and disable return early for ids missing from ITEM_MAP, so an item must be in the
 * map before it can be scheduled. Each scheduled broadcast uses the alarm id parsed as an integer
 * for its request code, so ids need to be numeric.
 */
package uk.co.eldavan.base.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.AlarmManagerCompat;

import com.google.gson.Gson;
import com.renvolia.framework.utils.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import uk.co.eldavan.base.receiver.AlarmReceiver;

public class RadioplayerAlarms {

    /**
     * Station ids for the "last played" and "surprise me" choices; new items default to
     * SURPRISE_ME_STATION_ID.
     */
    public static final String LAST_PLAYED_STATION_ID = "-124";
    public static final String SURPRISE_ME_STATION_ID = "-123";
    public static final String ALARM_SYNC_TITLE = "ALARM_SYNC_ALARM";
    public static final String ALARM_SYNC_TAG = "ALARM_SYNC_TASK";
    public static final String ALARM_EDIT_REQUEST = "alarm_edit_request";

    /**
     * ITEMS and ITEM_MAP are meant to hold the same items, with each map key equal to that item's
     * id.
     */
    public static List<AlarmItem> ITEMS = new ArrayList<>();
    public static Map<String, AlarmItem> ITEM_MAP = new HashMap<>();
    private static final String ALARMS_LIST_PREF_KEY = "alarm_list_pref_v2";
    /**
     * 1000 * 60 * 15 = 900,000 ms, or 15 minutes, used by repopulateFromCache and getNextAlarm.
     */
    private static final long ALARM_ERROR_MARGIN = 1000 * 60 * 15;

    public static final int DAYS_IN_WEEK = 7;

    private static boolean oneShot = false;

    /**
     * Built during class initialisation, when ITEMS is still the empty list declared above, so
     * getUniqueId gives it "1".
     */
    public final static AlarmItem syncAlarmItem = new AlarmItem(getUniqueId(), ALARM_SYNC_TITLE, new HashMap<String, Boolean>());

    /**
     * List.remove matches by equals, which AlarmItem does not override, so the caller must pass
     * the same instance that is stored in ITEMS.
     */
    public static void removeItem(AlarmItem item, Context context) {
        ITEMS.remove(item);
        ITEM_MAP.remove(item.id);
        persist(context);
    }

    public static void addItem(AlarmItem item, Context context) {
        ITEMS.add(item);
        // The map entry must exist before enable or disable runs, because both look the id up in
        // ITEM_MAP and return early when it is absent.
        ITEM_MAP.put(item.id, item);
        if (item.isSet) enable(AlarmReceiver.class, context, item.id);
        else disable(AlarmReceiver.class, context, item.id);
        persist(context);
    }

    public static void persist(Context context) {
        try {
            SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // The whole list is written as one JSON array; apply saves it asynchronously, and any
            // exception is only printed.
            prefsEditor.putString(ALARMS_LIST_PREF_KEY, new Gson().toJson(ITEMS));
            prefsEditor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces ITEMS with the stored list and adds each item to ITEM_MAP under its id; a missing
     * or empty stored value leaves both collections empty.
     */
    public static synchronized void repopulateFromCache(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            ITEMS = stringToList(prefs.getString(ALARMS_LIST_PREF_KEY, ""), AlarmItem[].class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (ITEMS == null || ITEMS.size() == 0) {
            ITEM_MAP = new HashMap<>();
            ITEMS = new ArrayList<>();
        } else {
            for (AlarmItem item : ITEMS) {
                // A one-shot alarm stays set only if its time is less than 15 minutes past; for
                // example, a 07:00 alarm reloaded at 07:20 is switched off. Repeating alarms keep
                // their flag.
                if (isOneShot(item) && item.isSet) {
                    item.isSet = !item.hasExpired(ALARM_ERROR_MARGIN);
                }
                ITEM_MAP.put(item.id, item);
            }
        }
    }

    public static <T> ArrayList<T> stringToList(String jString, Class<T[]> clazz) {
        T[] array = new Gson().fromJson(jString, clazz);
        // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList so that
        // callers can add and remove items.
        if (array == null) return new ArrayList<>();
        else return new ArrayList<>(Arrays.asList(array));
    }

    /**
     * Returns one more than the largest numeric id in ITEMS, skipping ids that don't parse; for
     * example, ids "3", "7" and "x" give "8", and an empty list gives "1".
     */
    public static String getUniqueId() {
        int id = 0;
        for (AlarmItem item : RadioplayerAlarms.ITEMS) {
            try {
                int i = Integer.parseInt(item.id);
                if (i > id) id = i;
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        id++;
        return id + "";
    }

    /**
     * Gson stores these items in preferences. hour and minute drive scheduling, time holds the
     * "HH:mm" display text, and date holds the full timestamp of the last scheduled time.
     */
    public static class AlarmItem implements Serializable {

        public String id = "", alarmTitle = "", stationId = "";
        public boolean weekdays, weekend, isSet;
        public HashMap<String, Boolean> days;
        private int hour = -1, minute = -1;
        /**
         * date stays null until setTime(int, int) or enable sets it, and getDate falls back to
         * hour and minute until then.
         */
        private String time = "", date;
        public int volume;

        /**
         * Starts at the current hour and minute, with volume 50 and the surprise-me station; date
         * is left null.
         */
        public AlarmItem(String id, String alarmTitle, HashMap<String, Boolean> days) {
            this.id = id;
            this.alarmTitle = alarmTitle;
            this.days = days;
            Calendar now = Calendar.getInstance();
            hour = now.get(Calendar.HOUR_OF_DAY);
            minute = now.get(Calendar.MINUTE);
            volume = 50;
            stationId = SURPRISE_ME_STATION_ID;
            setTime(now);
        }

        /**
         * The item is expired when its time plus this margin lies before the present.
         */
        public boolean hasExpired(long marginMillis) {
            Date d = new Date(System.currentTimeMillis());
            // With a 07:00 time and the 15-minute margin, the check gives false at 07:10 (07:15 is
            // not before 07:10) and true at 07:20.
            long time = (getDate(d).getTime());
            return (time + marginMillis) < d.getTime();
        }

        /**
         * Uses the stored date when present, otherwise today's date at hour:minute:00. If parsing
         * fails, cal already holds the present time from Calendar.getInstance, so the fallback is
         * skipped and the present time is returned.
         */
        public Date getDate(Date now) {
            Calendar cal = null;
            if (date != null) {
                cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
                try {
                    cal.setTime(sdf.parse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (cal == null) {
                cal = new GregorianCalendar(TimeZone.getDefault());
                cal.setTime(now);
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, 0);
            }
            return cal.getTime();
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        public String getTime() {
            return time;
        }

        /**
         * Stores today's date at the given hour and minute, keeping the current seconds, even if
         * that time has already passed; enable moves a past time to the next day.
         */
        public void setTime(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
            Calendar now = Calendar.getInstance();
            now.set(Calendar.HOUR_OF_DAY, hour);
            now.set(Calendar.MINUTE, minute);
            setTime(now);
            setDate(now);
        }

        private void setDate(Calendar now) {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(now.getTime());
        }

        private void setTime(Calendar now) {
            time = new SimpleDateFormat("HH:mm").format(now.getTime());
        }

        /**
         * True only if this alarm's time is still ahead and earlier than other's. For example, at
         * 06:00 an alarm at 07:00 is nearer than one at 08:00, but an alarm at 05:50 is never
         * nearer.
         */
        public boolean nearerThan(AlarmItem other) {
            if (other == null) return false;
            Date now = new Date(System.currentTimeMillis());
            long thisTime = getDate(now).getTime();
            long otherTime = other.getDate(now).getTime();
            return (thisTime > now.getTime()) && (thisTime < otherTime);
        }

        public AlarmItem(String alarmTitle) {
            this(RadioplayerAlarms.getUniqueId(), alarmTitle, new HashMap<String, Boolean>());
        }

        @Override
        public String toString() {
            return "AlarmItem{" +
                    "id='" + id + '\'' +
                    ", alarmTitle='" + alarmTitle + '\'' +
                    ", stationId='" + stationId + '\'' +
                    ", weekdays=" + weekdays +
                    ", weekend=" + weekend +
                    ", days=" + days +
                    ", hour=" + hour +
                    ", isSet=" + isSet +
                    ", minute=" + minute +
                    ", time='" + time + '\'' +
                    ", mPinnedToSwipeLeft=" +
                    '}';
        }
    }

    public static void enable(Class cls, Context context, String id) {
        if (!ITEM_MAP.containsKey(id)) return;
        Log.e("enable(" + id + ")");
        AlarmItem item = ITEM_MAP.get(id);
        enable(cls, context, item);
    }

    /**
     * Aims at today at hour:minute:00 and, if that has passed, moves to the same time tomorrow;
     * for example, a 06:30 alarm enabled at 22:00 fires at 06:30 the next day. It marks the item
     * set and stores the chosen date before it registers the alarm.
     */
    public static void enable(Class cls, Context context, AlarmItem item) {
        if (item == null) return;
        Date now = new Date(System.currentTimeMillis());
        Calendar cal = new GregorianCalendar(TimeZone.getDefault());
        cal.setTime(now);
        cal.set(Calendar.HOUR_OF_DAY, item.hour);
        cal.set(Calendar.MINUTE, item.minute);
        cal.set(Calendar.SECOND, 0);
        Date then = cal.getTime();

        item.isSet = true;
        long time = then.getTime();
        if (time < (now.getTime())) {
            cal.add(Calendar.HOUR_OF_DAY, 24);
            item.setTime(cal);
            time = (cal.getTime()).getTime();
        }
        item.setDate(cal);

        Intent intent = new Intent(context, cls);
        intent.setAction("Start");
        intent.putExtra("AlarmId", item.id);

        // PendingIntent matching ignores extras, so disable rebuilds the same action, component
        // and request code to find and cancel this broadcast; a non-numeric id throws
        // NumberFormatException here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(item.id), intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;

        enable(alarmManager, context, time, pendingIntent);
    }

    /**
     * Registers an alarm-clock alarm whose show intent opens the app's launch activity with
     * ALARM_EDIT_REQUEST set. It does nothing if the app has no launch intent.
     */
    private static void enable(AlarmManager alarmManager, Context context, long time, PendingIntent pendingIntent) {
        if (alarmManager == null || context == null || pendingIntent == null) return;
        Intent alarmInfoIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (alarmInfoIntent == null) return;
        // A random action makes this intent differ from earlier ones, so getActivity creates a new
        // PendingIntent instead of matching an existing one.
        alarmInfoIntent.setAction(Math.random() + "");
        alarmInfoIntent.putExtra(ALARM_EDIT_REQUEST, true);
        PendingIntent alarmInfoPendingIntent = PendingIntent.getActivity(context, 0, alarmInfoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManagerCompat.setAlarmClock(alarmManager, time, alarmInfoPendingIntent, pendingIntent);
    }

    /**
     * Counts the items in ITEMS whose isSet flag is true.
     */
    public static int getNumAlarmsSet() {
        if (ITEMS == null) return 0;
        int set = 0;
        for (int i = 0; i < ITEMS.size(); i ++) {
            if (ITEMS.get(i).isSet) set ++;
        }
        return set;
    }

    /**
     * Clears isSet in memory and cancels the broadcast that enable registered for the id; it does
     * not write to preferences.
     */
    public static void disable(Class cls, Context context, String id) {
        if (!ITEM_MAP.containsKey(id)) return;
        Log.e("disable(" + id + ")");
        AlarmItem item = ITEM_MAP.get(id);
        item.isSet = false;

        Intent intent = new Intent(context, cls);
        intent.setAction("Start");
        intent.putExtra("AlarmId", id);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(id), intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Replaces the stored item that has the same id in both collections and then schedules or
     * cancels it; an unknown id leaves everything unchanged.
     */
    public static void updateAlarm(AlarmItem alarm, Context context) {
        if (ITEM_MAP.containsKey(alarm.id)) ITEM_MAP.put(alarm.id, alarm);
        for (int i = 0; i < ITEMS.size(); i ++) {
            AlarmItem item = ITEMS.get(i);
            if (alarm.id.equals(item.id)) {
                ITEMS.set(i, alarm);
                if (alarm.isSet) enable(AlarmReceiver.class, context, alarm.id);
                else disable(AlarmReceiver.class, context, alarm.id);
                break;
            }
        }
    }

    /**
     * An alarm is one-shot when no day is marked true; a null or empty days map, or {"Mon":
     * false}, counts as one-shot.
     */
    public static boolean isOneShot(AlarmItem item) {
        boolean oneShot = true;
        if (item.days != null && item.days.size() > 0) {
            ArrayList<Boolean> days = new ArrayList<>(item.days.values());
            for (Boolean on : days) if (on) oneShot = false;
        }
        return oneShot;
    }

    /**
     * Registers or cancels the system alarm for every item in the in-memory list according to its
     * isSet flag.
     */
    public static void reAssignAlarms(Context context) {
        for (int i = 0; i < ITEMS.size(); i ++) {
            AlarmItem alarm = ITEMS.get(i);
            if (alarm.isSet) enable(AlarmReceiver.class, context, alarm.id);
            else disable(AlarmReceiver.class, context, alarm.id);
        }
    }

    /**
     * Picks the earliest item that is set and not expired. The first match is kept unless a later
     * item is nearerThan it, so an item still inside the 15-minute margin can win when it comes
     * first.
     */
    public static AlarmItem getNextAlarm() {
        AlarmItem next = null;
        for (int i = 0; i < ITEMS.size(); i ++) {
            AlarmItem item = ITEMS.get(i);
            if (item == null || !item.isSet || item.hasExpired(ALARM_ERROR_MARGIN)) continue;
            if (next == null)  next = item;
            else if (item.nearerThan(next)) next = item;
        }
        return next;
    }
}
