/*
 * Sends station lists to the watch as one data bundle per station on the "/station_data" path,
 * each tagged with its packet index, the total count and the path of the request that asked for
 * it. sendStationList loads missing logos asynchronously and caches their bytes on the station's
 * bearer, while assembleAndSendStationData sends a ready list in order. Each bundle comes from
 * assembleStationData, which adds names, colour, favourite flag, logo and the now-playing text
 * chosen by applyNowPlayingData.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;
import com.renvolia.utilsandroidwear.utils.AimWearableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.OnAirItem;
import uk.co.eldavan.base.model.OnAirJSONFeed;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.StationImageManager;

public abstract class StationDataRequestHandler extends RadioPlayerAndroidWearMessageHandler {

    private static final String TAG = StationDataRequestHandler.class.toString();

    /*
     * Send the station data to the connected android wear device.
     */
    protected void sendStationList(final AimAndroidWearPhone mConnection, final List<Services.Service> stationList, final String messageKey, final Context context) {

        // Returns without sending anything when there is no connection, request path or context.
        if (mConnection == null || messageKey == null || context == null) {
            return;
        }

        // A null or empty list still gets a reply: a single bundle with a total of 0.
        if (stationList == null || stationList.size() == 0) {
            assembleAndSendStationData(new ArrayList<Services.Service>(), mConnection, messageKey, null);
            return;
        }

        final StationImageManager stationImageManager = new StationImageManager(context.getApplicationContext());

        // Count the stations that will be sent, so every packet carries the real total
        int validCount = 0;
        // Counting comes first so that every packet can carry the final total. Example: for [A
        // with a cached logo, null, B with no IP bearer, C without a cached logo] the total is 2;
        // A is sent at once as packet 0, and C is sent as packet 1 once its logo loads.
        for (Services.Service s : stationList) {
            if (s != null && s.getIPBearer() != null) {
                validCount++;
            }
        }
        final int totalPackets = validCount;
        int packetIndex = 0;

        for (int i = 0; i < stationList.size(); i++) {

            // Get the station
            final Services.Service service = stationList.get(i);

            if (service == null) {
                continue;
            }

            final BearerIP bearer = service.getIPBearer();

            // Stations whose logo is not yet cached are sent later from the image callback, so the
            // watch can receive packets out of order. Each packet carries its own index and the
            // total number of stations sent.
            if (bearer == null || bearer.stationImageAsBytes == null) {

                if (bearer == null) {
                    // No bearer, so skip this station
                    continue;
                }

                // The index is taken now, before the asynchronous load, so packet ids follow list
                // order whichever logo arrives first.
                final int packetId = packetIndex++;

                // Need to get the station logo
                stationImageManager.getStationImageBitmap(service.getImageUrl(), new StationImageManager.StationImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap image) {
                        // Set the station logo in bytes
                        bearer.stationImageAsBytes = AimWearableUtils.getBytesFromBitmap(image);

                        // Send the data
                        sendStationPacket(service, packetId, totalPackets, mConnection, messageKey, null);

                    }

                });

            } else {

                // The cached branch passes the station's IP on-demand bearer as the on-demand
                // item, which marks the packet as on demand whenever that bearer exists; the
                // uncached branch passes null.
                sendStationPacket(service, packetIndex++, totalPackets, mConnection, messageKey, service.getIPODBearer());
            }
        }
    }

    /**
     * Every packet goes out on "/station_data", whatever path the request came on; the request
     * path travels in "original_message".
     */
    private void sendStationPacket(Services.Service service, int packetId, int totalPackets, AimAndroidWearPhone mConnection, String messageKey, RadioPlayerItem onDemand) {
        Bundle data = assembleStationData(service, packetId, onDemand);
        data.putString("original_message", messageKey);
        data.putInt("total_data_packets", totalPackets);
        sendWearableData(data, mConnection, "/station_data");
    }

    /**
     * Sends the list in order with indices 0 to n-1 and a total of n; null entries produce bundles
     * that hold only the two header keys.
     */
    protected void assembleAndSendStationData(List<Services.Service> stationDataList, AimAndroidWearPhone mConnection, String originalMessage, RadioPlayerItem onDemand){

        if (stationDataList == null || mConnection == null || originalMessage == null) {
            return;
        }

        // Send the initial station data
        Bundle stationData = new Bundle();
        stationData.putString("original_message", originalMessage);
        stationData.putInt("total_data_packets", stationDataList.size());

        // The header-only bundle is sent only for an empty list; otherwise each station packet
        // carries the same two keys itself.
        if (stationDataList.size() == 0) {
            mConnection.sendData("/station_data", stationData);
        }


        for (int i = 0; i < stationDataList.size(); i++) {

            sendStationPacket(stationDataList.get(i), i, stationDataList.size(), mConnection, originalMessage, onDemand);
        }
    }

    /**
     * A null station gives an empty bundle, to which the caller still adds the header keys.
     */
    private Bundle assembleStationData(Services.Service station, int currentStationId, RadioPlayerItem onDemand) {

        Bundle stationData = new Bundle();

        if (station == null) {
            return stationData;
        }

        stationData.putInt("data_packet_id", currentStationId);
        stationData.putString("station_id", station.getLiveServiceId());
        stationData.putString("station_title", station.getServiceName());
        stationData.putString("station_description", station.getServiceDescription());

        BearerIP bearer = station.getIPBearer();

        if (bearer != null) {
            stationData.putString("station_colour", bearer.backgroundColourHint);
        }

        // Get the current on air data
        Map<String, OnAirItem[]> onAir = RPOnAirManager.getInstance(app).getOnAirItems();

        stationData = applyNowPlayingData(station, stationData, onAir, onDemand);

        // Is it a favourite station?
        boolean isFavourite = false;
        List<Services.Service> favouriteStations = app.getFavouriteStations();
        // Compares live service ids without regard to case; the loop does not stop at the first
        // match, and any match sets the flag.
        for (Services.Service favourite : favouriteStations) {
            if (RPUtils.areStringsEqualIgnoreCase(station.getLiveServiceId(), favourite.getLiveServiceId())) {
                isFavourite = true;
            }
        }
        stationData.putBoolean("favourite station", isFavourite);

        if (onDemand != null) {
            // It is an on demand item, so set it as so
            stationData.putBoolean("is_on_demand", true);
        } else {
            stationData.putBoolean("is_on_demand", false);
        }

        // The logo is only included once it is cached on the bearer, so stations sent through
        // assembleAndSendStationData before any logo load arrive without one.
        if (bearer != null && bearer.stationImageAsBytes != null) {
            stationData.putByteArray("station_logo", bearer.stationImageAsBytes);

        }

        return stationData;
    }

    /**
     * Fills the bundle in place and returns the same object. An on-demand item's name wins;
     * otherwise a track with both name and artist fills both keys; otherwise the programme name is
     * used; with no feed data, neither key is set. Example: programme "Breakfast" and track "Song"
     * by "Band" give name "Song" and artist "Band".
     */
    protected Bundle applyNowPlayingData(Services.Service service, Bundle bundleToApplyTo, Map<String, OnAirItem[]> onAir, RadioPlayerItem onDemand) {

        if (onDemand != null) {
            bundleToApplyTo.putString("on_air_name", onDemand.name);
            return bundleToApplyTo;
        }

        OnAirItem onAirItem = null;
        if (onAir != null) {
            onAirItem = OnAirJSONFeed.getOnAirNow(onAir.get(service.getLiveServiceId()));
        }

        OnAirItem nowPlaying = null;
        if (onAir != null) {
            nowPlaying = OnAirJSONFeed.getNowPlaying(onAir.get(service.getLiveServiceId()));
        }
        if (onAirItem != null) {
            bundleToApplyTo.putString("on_air_name", onAirItem.name);
        }

        if (nowPlaying != null) {
            if (nowPlaying.name != null && nowPlaying.artist != null) {
                bundleToApplyTo.putString("on_air_name", nowPlaying.name);
                bundleToApplyTo.putString("on_air_artist", nowPlaying.artist);
            } else if (onAirItem != null) {
                bundleToApplyTo.putString("on_air_name", onAirItem.name);
            }
        }

        return bundleToApplyTo;
    }

}
