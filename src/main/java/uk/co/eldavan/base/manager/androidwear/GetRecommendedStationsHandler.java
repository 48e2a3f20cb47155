/*
 * Sends the recommended station list to the watch, or an empty list when the app has none. It then
 * sends the recommended feed's refresh interval on "/recommended_list_config" in either case.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import java.util.ArrayList;

import uk.co.eldavan.base.model.Services;

/**
 * Handler for a wear message requesting recommended station data,
 * which sends recommended station data.
 */
public class GetRecommendedStationsHandler extends StationDataRequestHandler {

    public GetRecommendedStationsHandler() {
        super();
    }

    @Override
    public void handle(Context context, Bundle data, AimAndroidWearPhone phoneConnection, String message_id) {

        ObservableArrayList<Services.Service> recommendedStations = app.getRecommendedStations();

        // Only a null list falls back to the empty reply; an empty observable list is still passed
        // to sendStationList.
        if (null != recommendedStations) {
            sendStationList(phoneConnection, recommendedStations, message_id, context);
        } else
            assembleAndSendStationData(new ArrayList<>(), phoneConnection, message_id, null);

        Bundle recommendedUpdateFeedBundle = new Bundle();
        // The interval, in seconds, comes from config section "feeds" and is widened to a long. A
        // missing or non-numeric value makes Integer.valueOf throw, so no config message follows
        // the list already sent.
        recommendedUpdateFeedBundle.putLong("recommended_refresh_rate", Integer.valueOf(app.config.getValue("feeds", "recommendedFeedUpdateIntervalSecs")));
        sendWearableData(recommendedUpdateFeedBundle, phoneConnection, "/recommended_list_config");
    }
}
