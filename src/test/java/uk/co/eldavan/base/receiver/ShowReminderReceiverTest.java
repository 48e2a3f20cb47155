package uk.co.eldavan.base.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.intro.RPIntroActivity;
import uk.co.eldavan.base.manager.deeplink.DeepLink;
import uk.co.eldavan.base.manager.deeplink.DeepLinkActionType;
import uk.co.eldavan.base.manager.deeplink.DeepLinkContentType;
import uk.co.eldavan.base.manager.deeplink.DeepLinkManager;
import uk.co.eldavan.base.manager.showreminders.ShowRemindersManager;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.ScheduleJSONFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.OnDemandUtils;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;
import uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM;

@RunWith(RobolectricTestRunner.class)
public class ShowReminderReceiverTest {

    @Test
    public void aReminderSetFromTheScheduleNotifiesAndItsNotificationOpensTheStation() throws Exception {
        RPMainApplication app = (RPMainApplication) RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(ShowRemindersManager.class, "instance", null);

        // A schedule page as the API serves it (schedule/1001): one programme an hour from now.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long start = (System.currentTimeMillis() / 1000 + 3600) * 1000;
        String page = "{\"page\":{\"totalPages\":1,\"numberOfElements\":1,\"totalElements\":1,\"firstPage\":true,"
                + "\"lastPage\":true,\"size\":10,\"number\":0,\"content\":[{\"id\":\"1001-2200\",\"rpId\":\"1001\","
                + "\"name\":\"Le Soir\",\"locations\":[{\"rpId\":\"1001\",\"scheduledStart\":\"" + iso.format(new Date(start))
                + "\",\"scheduledStop\":\"" + iso.format(new Date(start + 3600000)) + "\"}]}]}}";
        ScheduleJSONFeed feed = ScheduleJSONFeed.newInstance(app);
        feed.parseData(new JSONObject(page));
        // The schedule row's item, as the station's what's-on manager builds it.
        BearerIP ip = feed.getItems().get(0);
        Services.Service programme = Services.getInstance().newServiceInstance();
        programme.setServiceType(Services.ServiceType.OD);
        programme.odId = OnDemandUtils.generateODUniqueId(ip.getJSONObject());
        programme.id = ip.getLiveServiceId();
        programme.addODSource(ip);
        RPStationScheduleItemVM row = new RPStationScheduleItemVM();
        row.init(new RPPlayableItemVM(app, programme, null, null, null));
        row.toggleReminder();
        assertTrue(row.reminderSet);

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(start - 300000, alarm.triggerAtTime);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Le Soir", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(RPIntroActivity.class.getName(), opens.getComponent().getClassName());

        Activity launcher = Robolectric.buildActivity(Activity.class).get();
        DeepLinkManager.getInstance().clearLink();
        DeepLinkManager.getInstance().parsePotentialDeeplink(launcher, opens, null);
        DeepLink link = DeepLinkManager.getInstance().getDeepLink();
        assertEquals(DeepLinkContentType.STATION, link.contentType);
        assertEquals(DeepLinkActionType.DISPLAY, link.actionType);
        assertEquals("1001", link.getQueryValueFor("rpId"));
    }
}
