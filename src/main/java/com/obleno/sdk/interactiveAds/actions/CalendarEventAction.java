/*
 * Builds an insert intent for the system calendar from the ad's params and hands it to the
 * calendar app so the user can confirm the event. Title, begin time and end time are required.
 * Description, all-day flag, location, availability, mail and recurrence are added only when
 * present. After starting the activity it reports "presented" and finishes; without the required
 * keys it logs and fails.
 */
package com.obleno.sdk.interactiveAds.actions;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;

import java.util.Map;

public final class CalendarEventAction extends InteractiveAction {

    /**
     * These are the param keys read from adInteraction.params; the two recurrence keys are
     * combined into an RRULE string below.
     */
    private String titleKey = "title";
    private String descriptionKey = "description";
    private String beginTimeKey = "beginTime";
    private String endTimeKey = "endTime";
    private String locationKey = "eventLocation";
    private String availabilityKey = "availability";
    private String mailKey = "mail";
    private String allDayKey = "allDay";
    private String recurrenceCountKey = "rCount";
    private String recurrenceFreqKey = "rFreq";

    public CalendarEventAction(InteractiveFinishedAction aAdInteraction) {
        super(aAdInteraction);
    }

    /**
     * Dispatches the calendarEvent intent
     */
    @Override
    public final void perform(Context aContext) {
        Map<String, String> props = adInteraction.params;

        // Only the presence of the three required keys is checked here. A non-numeric begin or end
        // time makes Long.parseLong throw out of perform.
        if (props.containsKey(titleKey) && props.containsKey(beginTimeKey) &&
                props.containsKey(endTimeKey)) {
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Long.parseLong(props.get(beginTimeKey)))
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Long.parseLong(props.get(endTimeKey)))
                    .putExtra(CalendarContract.Events.TITLE, props.get(titleKey));
            if (props.containsKey(descriptionKey)) {
                intent.putExtra(CalendarContract.Events.DESCRIPTION, props.get(descriptionKey));
            }
            if (props.containsKey(allDayKey)) {
                // Boolean.valueOf gives true only for "true" in any case, so any other value, such
                // as "1", gives false.
                intent.putExtra(CalendarContract.Events.ALL_DAY, Boolean.valueOf(props.get(allDayKey)));
            }
            if (props.containsKey(locationKey)) {
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, props.get(locationKey));
            }
            if (props.containsKey(availabilityKey)) {
                intent.putExtra(CalendarContract.Events.AVAILABILITY, getAvInt(props.get(availabilityKey)));
            }
            if (props.containsKey(mailKey)) {
                intent.putExtra(Intent.EXTRA_EMAIL, props.get(mailKey));
            }
            // Recurrence example: rFreq "WEEKLY" with rCount "4" gives "FREQ=WEEKLY;COUNT=4", and
            // rFreq alone gives "FREQ=WEEKLY".
            String recurrenceString = null;
            if (props.containsKey(recurrenceFreqKey)) {
                recurrenceString = "FREQ=" + props.get(recurrenceFreqKey);
            }
            if (props.containsKey(recurrenceCountKey)) {
                recurrenceString = recurrenceString + ";" + "COUNT=" + props.get(recurrenceCountKey);
            }
            if (recurrenceString != null) {
                intent.putExtra(CalendarContract.Events.RRULE, recurrenceString);
            }
            aContext.startActivity(intent);
            reportEvent("presented");
            notifyFinished();
        } else {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", " Required parameters missing from Ad");
            failAndFinish();
        }
    }

    /**
     * Converts the availabilityKey to the corresponding int of the
     * CalendarContract.Events.AVAILABILITY
     *
     * @param aKey The availabilityKey
     * @return The matching int of the allowed availabilityKey else BUSY
     */
    private int getAvInt(String aKey) {
        // Matching is exact and case-sensitive, so "Available" falls to the default and maps to
        // busy.
        switch (aKey) {
            case "tentative":
                return CalendarContract.Events.AVAILABILITY_TENTATIVE;
            case "available":
                return CalendarContract.Events.AVAILABILITY_FREE;
            case "busy":
                return CalendarContract.Events.AVAILABILITY_BUSY;
            default:
                return CalendarContract.Events.AVAILABILITY_BUSY;
        }
    }
}
