/*
 * Toggles the favourite status of the live station whose id is the wear message payload. It then
 * replies with the current station's data by passing the same message id to
 * GetCurrentStationHandler.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import uk.co.eldavan.base.model.Services;

public class AddRemoveFavouriteHandler extends StationDataRequestHandler {

    public AddRemoveFavouriteHandler() {
        super();
    }

    @Override
    public void handle(Context context, Bundle data, AimAndroidWearPhone phoneConnection, String message_id) {
        byte[] payload = data.getByteArray("message payload");
        // A missing payload is decoded as an empty id instead of throwing, and the bytes are read
        // with the platform default charset.
        String string_payload = new String(null == payload ? new byte[0] : payload);
        Services.Service service = Services.getInstance().getLiveServiceById(string_payload);

        // An id that matches no live station changes nothing and sends no reply.
        if (null == service)
            return;

        if (app.isFavourite(service))
            app.removeFavouriteStation(service);
        else
            app.addFavouriteStation(service);

        new GetCurrentStationHandler().handle(context, data, phoneConnection, message_id);
    }
}
