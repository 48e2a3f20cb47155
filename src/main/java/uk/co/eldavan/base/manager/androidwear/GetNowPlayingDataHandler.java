/*
 * Builds a now-playing bundle for the current station and sends it to the watch on
 * "/station_data", attaching on-air and now-playing images once every image load has ended. The
 * text data is applied first, then one Picasso load is started for each image URL. Each callback
 * records its completion in a shared list, and the callback that brings that list up to the URL
 * count triggers the single send. With no current station the bundle holds only the original
 * message id. With no image URLs it is sent right after the text data is applied.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.renvolia.utilsandroidwear.AimAndroidWearPhone;
import com.renvolia.utilsandroidwear.utils.AimWearableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.model.Services;

public class GetNowPlayingDataHandler extends StationDataRequestHandler {

    // Picasso holds targets weakly, so pending ones are kept here until their load ends.
    private final List<Target> pendingTargets = Collections.synchronizedList(new ArrayList<Target>());

    public GetNowPlayingDataHandler() {
        super();
    }

    @Override
    public void handle(final Context context, Bundle data, final AimAndroidWearPhone phoneConnection, final String message_id) {
        // Stored under "original_message" so the reply refers back to the request id it answers.
        final Bundle recImgs = new Bundle();
        recImgs.putString("original_message", message_id);

        final Services.Service service = app.getCurrentService();
        if (null != service) {
            applyNowPlayingData(service, recImgs, RPOnAirManager.getInstance(app).getOnAirItems(), service.getIPODBearer());
            Map<String, String> nowPlayingImageUrls = RPOnAirManager.getInstance(app).getNowPlayingImgUrls(service);
            // Counts finished loads, successful or failed. For example, with both an on_air and a
            // now_playing URL the bundle is sent on the second callback, whichever image finishes
            // last.
            final List<String> loadedUrls = new ArrayList<>();
            if (nowPlayingImageUrls.size() == 0)
                sendWearableData(recImgs, phoneConnection, "/station_data");
            else for (final Map.Entry<String, String> url : nowPlayingImageUrls.entrySet()) {
                Picasso.with(context).load(url.getValue()).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        pendingTargets.remove(this);
                        loadedUrls.add(url.getValue());
                        // Only the keys on_air and now_playing add an image entry; a URL under any
                        // other key still counts toward completion but contributes no bytes.
                        if (url.getKey().equalsIgnoreCase("on_air"))
                            recImgs.putByteArray("on_air_image", AimWearableUtils.getBytesFromBitmap(bitmap));
                        else if (url.getKey().equalsIgnoreCase("now_playing"))
                            recImgs.putByteArray("now_playing_image", AimWearableUtils.getBytesFromBitmap(bitmap));
                        if (loadedUrls.size() == nowPlayingImageUrls.size())
                            sendWearableData(recImgs, phoneConnection, "/station_data");
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // A failed load still counts as finished so the data is sent once all attempts are done
                        pendingTargets.remove(this);
                        loadedUrls.add(url.getValue());
                        if (loadedUrls.size() == nowPlayingImageUrls.size())
                            sendWearableData(recImgs, phoneConnection, "/station_data");
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        // Registered here so the target stays strongly reachable until one of the
                        // completion callbacks removes it.
                        pendingTargets.add(this);
                    }
                });
            }
        } else {
            sendWearableData(recImgs, phoneConnection, "/station_data");
        }
    }
}
