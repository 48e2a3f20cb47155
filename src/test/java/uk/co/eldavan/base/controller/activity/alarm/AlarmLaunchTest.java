package uk.co.eldavan.base.controller.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.start.AppLauncher.tap;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.HomePagesLaunchTest;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.RadioplayerAlarms;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.receiver.AlarmReceiver;
import uk.co.eldavan.base.service.RadioPlayerAlarmService;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 16, from the launcher: the expanded player's alarm button opens the alarm screens; an alarm
 * set on them (time, two days, a station, a volume) and saved is scheduled for AlarmReceiver, and
 * when it fires its station plays. Cancel on the first page leaves without saving.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AlarmLaunchTest {

    @Test
    public void anAlarmSetInTheAlarmScreensIsScheduledAndWhenItFiresItsStationPlays() throws Exception {
        AppLauncher launcher = new AppLauncher();
        try {
            Activity home = launcher.launch(null, 3000, 60000);
            Application app = RuntimeEnvironment.getApplication();
            RPMainApplication rpApp = (RPMainApplication) app;
            Services.Service favourite = rpApp.getLiveServices().get(1);
            rpApp.addFavouriteStation(favourite);
            rpApp.getLiveServices().get(0).play(RPPlaybackManager.getInstance(rpApp));
            HomePagesLaunchTest.settle(home);
            tap(home, home.findViewById(R.id.playbarCollapsed), 0.5f);
            HomePagesLaunchTest.settle(home);
            AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            Calendar inAnHour = Calendar.getInstance();
            inAnHour.add(Calendar.HOUR_OF_DAY, 1);
            String inAnHourText = new SimpleDateFormat("HH:mm").format(inAnHour.getTime());

            // The first page offers Save and Cancel; a time set on its page and then Cancel leave
            // nothing scheduled, and the next visit shows the time as it was.
            AlarmActivity activity = openAlarm(launcher, home);
            assertButtons(activity, View.VISIBLE, View.GONE);
            AppLauncher.screenshot(activity, new File("target/screens/alarm.png"));
            click(activity, R.id.lytAlarmTimeRow);
            setTime(activity, inAnHour);
            click(activity, R.id.butDone);
            assertTrue(AppLauncher.visibleTexts(activity).contains(inAnHourText));
            click(activity, R.id.butCancel);
            assertTrue(activity.isFinishing());
            assertNull(receiverAlarm(alarmManager));
            activity = openAlarm(launcher, home);
            assertFalse(AppLauncher.visibleTexts(activity).contains(inAnHourText));

            // Time, two days, the favourite station, a volume, each on its page closed with Done.
            click(activity, R.id.lytAlarmTimeRow);
            setTime(activity, inAnHour);
            click(activity, R.id.butDone);
            click(activity, R.id.lytAlarmRepeatRow);
            // Today (the receiver plays a repeating alarm on its days only) and tomorrow, in the
            // list's order from Monday.
            int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
            int first = Math.min(today, (today + 1) % 7), second = Math.max(today, (today + 1) % 7);
            RecyclerView days = activity.findViewById(R.id.recyclerView);
            days.getChildAt(first).findViewById(R.id.checkboxDaySelected).performClick();
            days.getChildAt(second).findViewById(R.id.checkboxDaySelected).performClick();
            click(activity, R.id.butDone);
            click(activity, R.id.lytStationRow);
            assertButtons(activity, View.GONE, View.VISIBLE);
            RecyclerView stations = activity.findViewById(R.id.recyclerView);
            stations.getChildAt(2).findViewById(R.id.radButStationSelected).performClick();
            AppLauncher.screenshot(activity, new File("target/screens/alarm-station.png"));
            click(activity, R.id.butDone);
            click(activity, R.id.lytAlarmVolumeRow);
            SeekBar volume = activity.findViewById(R.id.seekBarVolume);
            tap(activity, volume, 0.8f);
            int setVolume = volume.getProgress();
            click(activity, R.id.butDone);
            List<String> main = AppLauncher.visibleTexts(activity);
            String[] shortDays = app.getResources().getStringArray(R.array.alarm_days_shortened);
            assertTrue(main.toString(), main.containsAll(List.of(inAnHourText, shortDays[first] + ", " + shortDays[second], favourite.getServiceName(), setVolume + "%")));
            assertButtons(activity, View.VISIBLE, View.GONE);
            click(activity, R.id.butSave);
            assertTrue(activity.isFinishing());

            ShadowAlarmManager.ScheduledAlarm alarm = receiverAlarm(alarmManager);
            assertEquals(inAnHour.getTimeInMillis() / 60000, alarm.triggerAtTime / 60000);
            RadioplayerAlarms.AlarmItem saved = RadioplayerAlarms.ITEM_MAP.get(shadowOf(alarm.operation).getSavedIntent().getStringExtra("AlarmId"));
            assertEquals(2, saved.days.values().stream().filter(on -> on).count());
            assertTrue(saved.days.get(app.getResources().getStringArray(R.array.alarm_days_full)[today]));
            assertTrue(setVolume != 50 && saved.volume == setVolume);

            // It fires: the receiver starts the alarm service, which plays the alarm's station.
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            while (!RadioPlayerAlarmService.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(app).getNextStartedService();
            }
            Robolectric.buildService(RadioPlayerAlarmService.class, started).create();
            for (int i = 0; i < 100 && !(rpApp.isPlaying() && favourite.id.equals(rpApp.getCurrentService().id)); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            assertEquals(favourite.id, rpApp.getCurrentService().id);
            assertTrue(rpApp.isPlaying());
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals(favourite.getServiceName(), shown.extras.getString(Notification.EXTRA_TITLE));
        } finally {
            launcher.stop();
        }
    }

    @Test
    public void aTimeOnTheHourShowsAgainOnItsPageAndIsKept() throws Exception {
        AppLauncher launcher = new AppLauncher();
        try {
            Activity home = launcher.launch(null, 3000, 60000);
            RPMainApplication rpApp = (RPMainApplication) RuntimeEnvironment.getApplication();
            rpApp.getLiveServices().get(0).play(RPPlaybackManager.getInstance(rpApp));
            HomePagesLaunchTest.settle(home);
            tap(home, home.findViewById(R.id.playbarCollapsed), 0.5f);
            HomePagesLaunchTest.settle(home);
            Calendar seven = Calendar.getInstance();
            seven.set(Calendar.HOUR_OF_DAY, 7);
            seven.set(Calendar.MINUTE, 0);

            // 07:00 set on the time page; opened again, the page shows 07:00 and Done keeps it.
            AlarmActivity activity = openAlarm(launcher, home);
            click(activity, R.id.lytAlarmTimeRow);
            setTime(activity, seven);
            click(activity, R.id.butDone);
            click(activity, R.id.lytAlarmTimeRow);
            TimePicker picker = activity.findViewById(R.id.timePickerAlarm);
            assertEquals(7, picker.getHour());
            assertEquals(0, picker.getMinute());
            click(activity, R.id.butDone);
            assertTrue(AppLauncher.visibleTexts(activity).toString(), AppLauncher.visibleTexts(activity).contains("07:00"));
        } finally {
            launcher.stop();
        }
    }

    /** The expanded player's alarm button, then the page it starts. */
    private static AlarmActivity openAlarm(AppLauncher launcher, Activity home) throws Exception {
        home.findViewById(R.id.btnAlarm).performClick();
        return (AlarmActivity) launcher.settle(1000, 30000);
    }

    /** A tap on a view of the page (performClick), then the page it leads to. */
    private static void click(AlarmActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setTime(AlarmActivity activity, Calendar time) {
        TimePicker picker = activity.findViewById(R.id.timePickerAlarm);
        picker.setHour(time.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(time.get(Calendar.MINUTE));
    }

    /** Save and Cancel, against Done. */
    private static void assertButtons(AlarmActivity activity, int saveAndCancel, int done) {
        assertEquals(saveAndCancel, activity.findViewById(R.id.butSave).getVisibility());
        assertEquals(saveAndCancel, activity.findViewById(R.id.butCancel).getVisibility());
        assertEquals(done, activity.findViewById(R.id.butDone).getVisibility());
    }

    private static ShadowAlarmManager.ScheduledAlarm receiverAlarm(AlarmManager alarmManager) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (alarm.operation != null && AlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}
