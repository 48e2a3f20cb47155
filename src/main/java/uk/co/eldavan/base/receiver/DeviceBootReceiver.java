/*
 * Handles the boot-completed broadcast. After a reboot it reloads the cached alarms and re-arms or
 * disarms each one through RadioplayerAlarms. It also initialises ShowRemindersManager and
 * reschedules its show reminders. The cached alarms must be loaded before reAssignAlarms walks
 * RadioplayerAlarms.ITEMS, and the reminders manager is initialised before its reminders are
 * reassigned.
 */
package uk.co.eldavan.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renvolia.framework.utils.Utils;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.showreminders.ShowRemindersManager;
import uk.co.eldavan.base.model.RadioplayerAlarms;

/**
 * Broadcast receiver for boot completion. Reassigns the alarms and show reminders once boot is completed.
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A broadcast with no action is ignored before anything is logged.
        if (action == null) {
            return;
        }

        Log.d(DeviceBootReceiver.class.toString(), "ON BOOT RECEIVE");

        // Any action other than boot-completed is logged but otherwise ignored.
        if (Utils.areStringsEqual(action, Intent.ACTION_BOOT_COMPLETED)) {
            RadioplayerAlarms.repopulateFromCache(context);

            ShowRemindersManager.getInstance(RPMainApplication.getInstance()).init();

            DeviceBootReceiver.reAssignAlarms(context);

            ShowRemindersManager.getInstance(RPMainApplication.getInstance()).reAssignReminders();
        }
    }

    /**
     * Reassign the alarms
     *
     * @param context context from which the call was made
     */
    public static void reAssignAlarms(Context context) {
        // Each alarm in ITEMS is enabled when isSet is true and disabled otherwise, with
        // AlarmReceiver as the target. An empty list does nothing.
        for (int index = 0; index < RadioplayerAlarms.ITEMS.size(); ++index) {
            RadioplayerAlarms.AlarmItem alarm = RadioplayerAlarms.ITEMS.get(index);
            if (alarm.isSet) {
                RadioplayerAlarms.enable(AlarmReceiver.class, context, alarm.id);
            } else {
                RadioplayerAlarms.disable(AlarmReceiver.class, context, alarm.id);
            }
        }
    }


}
