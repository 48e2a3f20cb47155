/*
 * Replies to a wear request with data for the current station, sent as a one-item list through
 * assembleAndSendStationData. Station image bytes are cached on the service's IP bearer. The first
 * request may wait for an asynchronous image load, and later ones send at once. When no station is
 * current, an empty list is still sent so the message id gets a reply.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;
import com.renvolia.utilsandroidwear.utils.AimWearableUtils;

import java.util.ArrayList;

import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.StationImageManager;

public class GetCurrentStationHandler extends StationDataRequestHandler {

    public GetCurrentStationHandler() {
        super();
    }

    @Override
    public void handle(final Context context, Bundle data, AimAndroidWearPhone phoneConnection, final String message_id) {

        Services.Service service = app.getCurrentService();

        if (null != service) {

            final ArrayList<Services.Service> objects = new ArrayList<>();
            objects.add(service);
            StationImageManager stationImageManager = new StationImageManager(context);
            final BearerIP bearer = service.getIPBearer();

            // Cached image bytes let the reply go out synchronously, skipping the image load.
            if (null != bearer && null != bearer.stationImageAsBytes) {
                assembleAndSendStationData(objects, phoneConnection, message_id, service.getIPODBearer());
            } else if (null != bearer) {
                // Without cached bytes the reply waits for the image; the bytes are stored on the
                // bearer before sending, so the next request takes the cached path.
                stationImageManager.getStationImageBitmap(service.getImageUrl(), new StationImageManager.StationImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        bearer.stationImageAsBytes = AimWearableUtils.getBytesFromBitmap(bitmap);
                        assembleAndSendStationData(objects, phoneConnection, message_id, service.getIPODBearer());
                    }
                });
            } else {
                // With no IP bearer there is nowhere to cache image bytes, so the data is sent
                // without loading an image.
                assembleAndSendStationData(objects, phoneConnection, message_id, service.getIPODBearer());
            }

        } else
            assembleAndSendStationData(new ArrayList<>(), phoneConnection, message_id, null);

    }
}
