/*
 * Answers a wear request for favourite stations with the shared sendStationList path, or with an
 * empty station list when the app has none.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import java.util.ArrayList;

/**
 * Handler for a wear message requesting favourite station data,
 * which sends favourite station data.
 */
public class GetFavouriteStationsHandler extends StationDataRequestHandler {

    public GetFavouriteStationsHandler() {
        super();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handle(Context context, Bundle data, AimAndroidWearPhone phoneConnection, String message_id) {

        // Only a null list takes the fallback; an empty favourites list still goes through
        // sendStationList.
        if (null != app.getFavouriteStations()) {
            sendStationList(phoneConnection, app.getFavouriteStations(), message_id, context);
        }
        else
            assembleAndSendStationData(new ArrayList<>(), phoneConnection, message_id, null);
    }
}
