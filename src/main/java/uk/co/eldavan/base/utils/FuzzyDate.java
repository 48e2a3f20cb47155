/*
 * Turns a date into a relative label such as today, yesterday, some days ago or some months ago.
 * The text comes from string resources and is wrapped in italic tags.
 */
package uk.co.eldavan.base.utils;

import java.util.Date;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;

public class FuzzyDate {

    private static final int MILLISECONDS_IN_A_DAY = 1000 * 60 * 60 * 24;

    public static String getFuzzyDate(Date date) {

        String selectedDate = "";

        if (date == null)
            return selectedDate;

        RPMainApplication rpApp = RPMainApplication.getInstance();

        // Both times are truncated to whole days since the epoch, so day boundaries fall at UTC
        // midnight rather than local midnight.
        long itemDateTime = date.getTime() / MILLISECONDS_IN_A_DAY;
        Date now = new Date();
        long currDateTime = now.getTime() / MILLISECONDS_IN_A_DAY;

        int diff = (int) (currDateTime - itemDateTime);

        // A future date gives a negative diff and lands in the days-ago branch. Example: 45 days
        // gives the one-month label, and 100 days gives the months label with 100 / 31 = 3.
        if (diff == 0)
            selectedDate = rpApp.getString(R.string.catchup_time_today);
        else if (diff == 1)
            selectedDate = rpApp.getString(R.string.catchup_time_yesterday);
        else if (diff < 30)
            selectedDate = rpApp.getString(R.string.catchup_time_days_ago).replace("%", String.valueOf(diff));
        else if (diff < 60)
            selectedDate = rpApp.getString(R.string.catchup_time_month_ago);
        else if (diff < 365)
            selectedDate = rpApp.getString(R.string.catchup_time_months_ago).replace("%", String.valueOf(diff / 31));
        else
            selectedDate = rpApp.getString(R.string.catchup_time_year_ago);

        // The HTML italic tags are added to every label except the empty string returned for a
        // null date.
        return "<i>" + selectedDate + "</i>";
    }
}
