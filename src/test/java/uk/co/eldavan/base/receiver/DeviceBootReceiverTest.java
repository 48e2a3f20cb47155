package uk.co.eldavan.base.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.showreminders.ShowRemindersManager;
import uk.co.eldavan.base.model.RadioplayerAlarms;

@RunWith(RobolectricTestRunner.class)
public class DeviceBootReceiverTest {

    @Test
    public void afterARebootTheSavedAlarmsAndRemindersAreSetAgain() {
        RPMainApplication app = (RPMainApplication) RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(ShowRemindersManager.class, "instance", null);
        RadioplayerAlarms.AlarmItem alarm = new RadioplayerAlarms.AlarmItem("Wake up");
        alarm.setTime(7, 30);
        alarm.isSet = true;
        RadioplayerAlarms.addItem(alarm, app);
        ShowRemindersManager.getInstance(app).setShowReminder("1001", "show-1", System.currentTimeMillis() + 3600000, "The morning show", false);

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The reboot: the platform forgets the alarms, the process its memory.
        alarmManager.cancelAll();
        ReflectionHelpers.setStaticField(ShowRemindersManager.class, "instance", null);
        RadioplayerAlarms.ITEMS.clear();
        RadioplayerAlarms.ITEM_MAP.clear();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> targets = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent fires = shadowOf(scheduled.operation).getSavedIntent();
            String id = fires.hasExtra(AlarmReceiver.ALARM_ID_EXTRA) ? fires.getStringExtra(AlarmReceiver.ALARM_ID_EXTRA)
                    : fires.getStringExtra(ShowReminderReceiver.SHOW_REMINDER_SHOW_ID_EXTRA);
            targets.add(fires.getComponent().getShortClassName() + " " + id);
        }
        assertTrue(targets.toString(), targets.contains(".receiver.AlarmReceiver " + alarm.id));
        assertTrue(targets.toString(), targets.contains(".receiver.ShowReminderReceiver show-1"));
        assertEquals(1, RadioplayerAlarms.getNumAlarmsSet());
    }
}
