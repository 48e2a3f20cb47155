package uk.co.eldavan.base.controller.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.RadioplayerAlarms;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.receiver.AlarmReceiver;
import uk.co.eldavan.base.service.RadioPlayerAlarmService;
import uk.co.eldavan.base.start.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class AlarmLaunchTest {

    @Test
    public void anAlarmSetInTheAlarmScreensIsScheduledAndWhenItFiresItsStationPlays() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 50));
        AppLauncher launcher = new AppLauncher();
        try {
            launcher.launch(null, 2000, 60000);
            Application app = RuntimeEnvironment.getApplication();
            RPMainApplication rpApp = (RPMainApplication) app;

            // The alarm screens show the alarm: its time and volume, a station picker of the
            // favourites, the days to repeat on, the volume's bar.
            Services.Service favourite = rpApp.getLiveServices().get(1);
            rpApp.addFavouriteStation(favourite);
            AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
            RadioplayerAlarms.AlarmItem alarmItem = activity.getAlarm();
            List<String> main = AppLauncher.visibleTexts(activity);
            assertTrue(main.toString(), main.contains(alarmItem.getTime()) && main.contains(alarmItem.volume + "%"));
            activity.onSelectStation();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppLauncher.visibleTexts(activity).contains(favourite.getServiceName()));
            activity.onBackPressed();
            activity.onSelectRepeatDays();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppLauncher.visibleTexts(activity).contains(app.getResources().getStringArray(R.array.alarm_days_full)[0]));
            activity.onBackPressed();
            activity.onSelectVolume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(alarmItem.volume, ((SeekBar) activity.findViewById(R.id.seekBarVolume)).getProgress());
            activity.onBackPressed();

            // The time page's picker, then save.
            activity.onSelectAlarmTime();
            shadowOf(Looper.getMainLooper()).idle();
            Calendar inAnHour = Calendar.getInstance();
            inAnHour.add(Calendar.HOUR_OF_DAY, 1);
            TimePicker picker = activity.findViewById(R.id.timePickerAlarm);
            picker.setHour(inAnHour.get(Calendar.HOUR_OF_DAY));
            picker.setMinute(inAnHour.get(Calendar.MINUTE));
            activity.onSave(null);

            AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
            Intent fires = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AlarmReceiver.class.getName(), fires.getComponent().getClassName());
            assertEquals(inAnHour.getTimeInMillis() / 60000, alarm.triggerAtTime / 60000);

            // It fires: the receiver starts the alarm service, which plays the alarm's station.
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            while (!RadioPlayerAlarmService.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(app).getNextStartedService();
            }
            Robolectric.buildService(RadioPlayerAlarmService.class, started).create();
            for (int i = 0; i < 100 && !rpApp.isPlaying(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            assertTrue(rpApp.isPlaying());
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals(rpApp.getCurrentService().getServiceName(), shown.extras.getString(Notification.EXTRA_TITLE));
        } finally {
            launcher.stop();
        }
    }
}
