/*
 * Turns radio service records into MediaMetadataCompat entries and pads artwork to a square. The
 * list method keys each service by its on-demand or live ID joined by '|' to a type suffix. It
 * then delegates to the private per-service method, which takes the title and image URL from the
 * service's IP bearer and passes them to the public builder. Each entry's media ID field holds the
 * same string as its map key.
 */
package uk.co.eldavan.base.androidautoutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.media.MediaMetadataCompat;

import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.StationImageManager;

public class MetaDataHelper extends com.renvolia.framework.androidauto.MetaDataHelper {

    /**
     * Null input gives null, and null services are skipped. The LinkedHashMap keeps service order,
     * and a repeated key replaces the earlier value but keeps its first position. A value is null
     * when the service has no IP bearer.
     */
    public static LinkedHashMap<String, MediaMetadataCompat> createMediaMetaData(List<Services.Service> services, RPMainApplication application) {
        if (services == null) return null;

        LinkedHashMap<String, MediaMetadataCompat> musicArray = new LinkedHashMap<>();
        for(Services.Service service : services) {
            if (service != null) {
                // On-demand services are keyed by odId, and all others by their live service ID.
                if (service.getServiceType() == Services.ServiceType.OD) {
                    musicArray.put(service.odId + "|" + MUSIC_TYPE_OD, createMediaMetaData(service,application));
                } else {
                    musicArray.put(service.getLiveServiceId()+ "|" + MUSIC_TYPE_LIVE, createMediaMetaData(service,application));
                }
            }
        }
        return musicArray;
    }

    private static MediaMetadataCompat createMediaMetaData(Services.Service service, RPMainApplication application) {
        if (service == null) return null;
        BearerIP bearerIP = service.getIPBearer();
        if (bearerIP == null) return null;

        // On-demand: the bearer's own image URL wins. Without one, the URL comes from the station
        // looked up by the first odRpIds entry, and with no odRpIds it stays null.
        if (bearerIP.onDemand) {
            String odRPID = service.odId + "|" + MUSIC_TYPE_OD;
            long duration = 0;
            String imageUrl = null;
            String name = bearerIP.name;
            String rpID = null;
            if (bearerIP.odRpIds != null) rpID = bearerIP.odRpIds[0];
            if (bearerIP.imageUrl == null) {
                if (rpID != null) {
                    RadioPlayerItem radioPlayerItem = application.getStationById(rpID);
                    StationImageManager stationImageManager = new StationImageManager(application);
                    imageUrl = radioPlayerItem.imageUrl;
                    return createMediaMetaData(odRPID, duration, null, radioPlayerItem.imageUrl, bearerIP.name);
                }
            }
            else {
                imageUrl = bearerIP.imageUrl;
            }
            return createMediaMetaData(odRPID, duration, null, imageUrl, name);
        } else {
            StationImageManager stationImageManager = new StationImageManager(application);
            String liveRPID = service.getLiveServiceId() + "|" + MUSIC_TYPE_LIVE;
            // Duration is 0 in both branches.
            long duration = 0;
            return createMediaMetaData(liveRPID, duration, null, bearerIP.imageUrl, bearerIP.name);
        }
    }

    /**
     * Centres the image on a white square whose side is the larger dimension; null input gives
     * null.
     */
    public static Bitmap squareBitmap(Bitmap bitmap){

        if(bitmap == null)
            return null;


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? height : width;
        Bitmap img = Bitmap.createBitmap(newWidth, newWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(img);
        canvas.drawColor(Color.WHITE);
        // A square input also takes this branch, with a zero offset. For example, 100x200 gives a
        // 200x200 canvas with the image at x=(200-100)/2=50, and an odd difference rounds down.
        if (bitmap.getHeight() == newWidth) {
            // PORTRAIT
            canvas.drawBitmap(bitmap, (newWidth - bitmap.getWidth())/2, 0, null);
        } else {
            // LANDSCAPE
            canvas.drawBitmap(bitmap, 0, (newWidth - bitmap.getHeight())/2, null);
        }
        return img;
    }

    /**
     * The bitmap goes under the display icon key and the URL under the album art URI key. The
     * per-service path always passes a null bitmap.
     */
    public static MediaMetadataCompat createMediaMetaData(String musicID, long duration, Bitmap albumArt, String icon, String name) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, musicID)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,duration)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,albumArt)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,icon)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE,name)
                .build();
    }

    /**
     * Like the builder above, but it adds an album string and carries no bitmap.
     */
    public static MediaMetadataCompat createNowPlayingMediaMetaData(String  musicID
            ,String album
            ,long duration
            ,String icon
            ,String name
    ) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, musicID)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM,album)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,duration)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,icon)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE,name)
                .build();
    }
}
