/*
 * Builds one radio programme or station entry from a JSON object and answers questions about it
 * afterwards. populate reads each field or group of fields in its own try block, so a missing or
 * malformed key only leaves that part at its default or at a fallback. It parses live streams
 * first and, only when none are found, reads the on-demand streams, rpIds, series and per-rpId
 * schedules. getStreams also sets the item's start and stop times as a side effect. The stream
 * pickers choose by bit rate, while isValid, isUpcoming and Schedule compare stored times with the
 * current clock.
 */
package uk.co.eldavan.base.model;

import androidx.databinding.ObservableField;

import com.renvolia.framework.utils.dtm.DateTimeManager;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.utils.RPUtils;

public class RadioPlayerItem extends Bearer {

    /**
     * Used by getStreams when a stream gives no stop time: the stop time becomes now plus 14 days.
     */
    private static final int DEFAULT_EXPIRY_DAYS = 14;

    private static final int MAX_IMAGE_WIDTH = 400;
    /**
     * Exclusive upper bound for the low-quality live search; a live stream at 68000 or above is
     * never chosen in that mode.
     */
    private static final int MOBILE_MAXIMUM_BITRATE = 68000;

    /**
     * One static parser and formatter shared by every instance, configured once in the static
     * block with two output formats and the device's default time zone.
     */
    private static DateTimeManager dtm = new DateTimeManager();

    static {
        dtm.addDateTimeOutputFormat("dd-MM-yyyy HH:mm");
        dtm.addDateTimeOutputFormat("HH:mm");
        dtm.setOutputTimeZone(TimeZone.getDefault());
    }

    public JSONObject json; /* raw JSON this item was populated from */

    public String id;

    public String name;
    public String serviceName;
    public Date startTime;
    public long startTimeMs;
    public Date stopTime;
    public String description;
    public String imageUrl;
    public String stationId;
    /**
     * Starts as just the id and is replaced by rpId or the odRpIds array for items that are not
     * live.
     */
    public String[] odRpIds;
    public String websiteUrl;
    public String backgroundColourHint;
    public boolean live = false;
    public AudioStreamItem[] liveStreams;
    public boolean onDemand = false;
    public AudioStreamItem[] onDemandStreams;
    public byte[] stationImageAsBytes;
    public boolean favouriteSeries = false;
    /**
     * Observable episode count read by hasEpisodes; it starts at 0, so hasEpisodes is false until
     * something sets it.
     */
    public ObservableField<Integer> noOfEpisodes = new ObservableField<>(0);
    public int progress = 0;

    public String seriesId;
    public int expiryTimestamp;
    /**
     * When non-null, RadioPlayerItemAlphaComparator sorts on this key instead of name.
     */
    public String alphanumericKey;

    public String facebookId;
    public String twitterId;

    /**
     * These legacy fields are copied from the first location entry only, whatever its rpId.
     */
    public Date scheduledStartTimeLegacy, scheduledStopTimeLegacy;
    public String startTimeTextLegacy;
    public String stopTimeTextLegacy;
    public String firstBroadcastDateLegacy;

    /**
     * One Schedule per rpId, keeping the one with the earliest parsed start.
     */
    public HashMap<String, Schedule> scheduleRPIDMap = new HashMap<>();

    public Schedule getScheduleForRpId(String rpId) {
        return scheduleRPIDMap.get(rpId);
    }

    /* highlighted */
    public String nameHighlight;
    public String serviceNameHighlight;
    public String descriptionHighlight;

    public long getStopTime() {
        // Returns 0 when no stop time is known.
        return stopTime != null ? stopTime.getTime() : 0;
    }

    /**
     * Populates this item from a JSON object.
     *
     * @param data the item's JSON
     * @return {@code true} if any of the item's images is square.
     */
    public boolean populate(final JSONObject data) {
        /* grab the entire json for this item in case we need it */
        json = data;

        try {
            id = data.getString("id");
            // Defaulting odRpIds to the id gives getLiveServiceId a value even when later reads
            // fail.
            odRpIds = new String[]{id};
        } catch (JSONException e) {

        }
        try {
            // A missing or empty name becomes "", not null.
            name = (data.has("name") && data.getString("name").length() > 0) ? data.getString("name") : "";
        } catch (JSONException e) {

        }
        try {
            // Falls back to name, so name must already be read above.
            serviceName = data.getString("serviceName");
        } catch (JSONException e) {
            serviceName = name; // serviceName not always there
        }
        try {
            description = (data.has("description") && data.getString("description").length() > 0) ? data.getString("description") : "";
        } catch (JSONException e) {

        }

        // Each highlight falls back to the plain field read earlier, which is why these reads come
        // after them.
        try {
            nameHighlight = data.getString("nameHighlight");
        } catch (JSONException e) {
            nameHighlight = name; // not always present
        }
        try {
            serviceNameHighlight = data.getString("serviceNameHighlight");
        } catch (JSONException e) {
            serviceNameHighlight = serviceName; // not always present
        }
        try {
            descriptionHighlight = data.getString("descriptionHighlight");
        } catch (JSONException e) {
            descriptionHighlight = description; // not always present
        }

        boolean imageIsSquare = false;
        try {
            // getStreams throws when the key is absent and returns null when no entry has
            // audioStreams; either way live stays false.
            liveStreams = getStreams(data, "liveStreams");
            if (liveStreams != null) {
                live = true;
            }
        } catch (JSONException e) {

        }
        try {
            final JSONArray multimedia = data.getJSONArray("multimedia");
            if (multimedia != null) {
                /* Get the highest fidelity image available */
                int width = 0;
                // Keeps the URL of the widest image, replacing it only on a strictly greater
                // width.
                for (int i = 0; i < multimedia.length(); i++) {
                    final JSONObject img = multimedia.getJSONObject(i);
                    int w = img.getInt("width");
                    if (w > width) {
                        width = w;
                        imageUrl = img.getString("url");
                    }
                    // Set when any image is square, not only the one whose URL is kept.
                    if (w == img.getInt("height")) {
                        imageIsSquare = true;
                    }
                }
                // The widest image must be at least 288 wide. Example: widths 150 and 250 leave
                // imageUrl null; widths 150 and 300 keep the 300 one.
                if (width < 288) {
                    imageUrl = null;
                }
            }
        } catch (JSONException e) {

        }

        try {
            /* Get the twitter & facebook social Ids */
            final JSONArray socialIds = data.getJSONArray("socialIds");
            if (socialIds != null) {
                for (int i = 0; i < socialIds.length(); i++) {
                    final JSONObject id = socialIds.getJSONObject(i);
                    if (id != null) {
                        final String type = id.getString("type");
                        // A later entry of the same type overwrites an earlier uid.
                        if (Utils.safeStringCompare(type, "facebook")) {
                            facebookId = id.getString("uid");
                        } else if (Utils.safeStringCompare(type, "twitter")) {
                            twitterId = id.getString("uid");
                        }
                    }
                }
            }
        } catch (JSONException e) { /* not critical */}

        try {
            final JSONArray links = data.getJSONArray("links");
            for (int i = 0; i < links.length(); i++) {
                try {
                    final JSONObject link = links.getJSONObject(i);
                    // The last matching link wins; an entry missing type or url is skipped on its
                    // own without stopping the loop.
                    if (link.getString("type").equalsIgnoreCase("rp-handheld-station-view")) {
                        websiteUrl = link.getString("url");
                    }
                } catch (JSONException e) {

                }
            }
        } catch (JSONException e) {

        }

        try {
            alphanumericKey = data.getString("alphanumericKey");
        } catch (JSONException e) {

        }

        try {
            // Defaults to "ffffff" when the colour is absent or empty.
            backgroundColourHint = (data.has("colour") && data.getString("colour").length() > 0) ? data.getString("colour") : "ffffff";
        } catch (JSONException e) {

        }

        // Live items skip everything below, so their odRpIds stay as just the id.
        if (!live) {
            /* On Demand bearer related stuff */
            try {
                onDemandStreams = getStreams(data, "onDemandStreams");
                if (onDemandStreams != null) {
                    onDemand = true;
                }
            } catch (JSONException e) {

            }
            // A single rpId is preferred and also becomes stationId; otherwise the odRpIds array
            // is copied, and if both are absent odRpIds keeps the id set above.
            try {
                /* Try to grab the odRpIds */
                this.stationId = data.getString("rpId");
                this.odRpIds = new String[1];
                this.odRpIds[0] = this.stationId;
            } catch (JSONException je) {
                try {
                    JSONArray rpIdArray = data.getJSONArray("odRpIds");
                    odRpIds = new String[rpIdArray.length()];
                    for (int i = 0; i < odRpIds.length; i++) {
                        odRpIds[i] = rpIdArray.getString(i);
                    }
                } catch (JSONException jse) {

                }
            }
            try {
                /* Get the series Id */
                final JSONObject series = data.getJSONObject("series");
                if (series != null) {
                    seriesId = series.getString("id");
                }
            } catch (JSONException e) {

            }

            try {
                // stationId may still be null here, so a location without rpId is then stored
                // under a null key.
                if (data.has("locations")) {
                    final JSONArray locations = data.getJSONArray("locations");

                    for (int i = 0; i < locations.length(); i++) {
                        final JSONObject locationObject = locations.getJSONObject(i);

                        String rpId;
                        if (!locationObject.has("rpId")) {
                            // use default
                            rpId = stationId;
                        } else {
                            rpId = locationObject.getString("rpId");
                        }

                        String scheduledStartString = locationObject.getString("scheduledStart");
                        String scheduledStopString = locationObject.getString("scheduledStop");

                        Schedule schedule = new Schedule();

                        // A trailing Z is turned into +0000 so the parser sees a numeric offset,
                        // for example "T10:00:00Z" becomes "T10:00:00+0000".
                        schedule.scheduledStartTime = dtm.parseDateTime(scheduledStartString.replaceAll("Z$", "+0000"));
                        schedule.scheduledStopTime = dtm.parseDateTime(scheduledStopString.replaceAll("Z$", "+0000"));
                        schedule.firstBroadcastDate = dtm.formatDateTime(schedule.scheduledStartTime, "EEEE dd MMM yyyy, HH:mm");
                        schedule.startTimeText = dtm.formatDateTime(schedule.scheduledStartTime, "HH:mm");
                        schedule.stopTimeText = dtm.formatDateTime(schedule.scheduledStopTime, "HH:mm");

                        // Keeps the earliest start per rpId. Example: cached 10:00 and new 09:00
                        // replaces it; new 11:00 keeps 10:00; a new schedule with no start never
                        // replaces a cached one that has a start.
                        Schedule cachedSchedule = scheduleRPIDMap.get(rpId);

                        if (cachedSchedule == null || cachedSchedule.scheduledStartTime == null) {
                            scheduleRPIDMap.put(rpId, schedule);
                        } else {
                            if (schedule.scheduledStartTime != null) {
                                if (schedule.scheduledStartTime.getTime() < cachedSchedule.scheduledStartTime.getTime()) {
                                    scheduleRPIDMap.put(rpId, schedule);
                                }
                            }
                        }

                        // Legacy fields come from index 0 even if that entry was not kept in the
                        // map.
                        if (i == 0) {
                            // for backwards compatibility.
                            scheduledStartTimeLegacy = schedule.scheduledStartTime;
                            scheduledStopTimeLegacy = schedule.scheduledStopTime;
                            firstBroadcastDateLegacy = schedule.firstBroadcastDate;
                            startTimeTextLegacy = schedule.startTimeText;
                            stopTimeTextLegacy = schedule.stopTimeText;
                        }
                    }

                }
            } catch (JSONException e) {
                // One malformed location ends the loop, so later locations are not read.
                Log.w("JSONException: " + e.getMessage());
            }
        }
        return imageIsSquare;
    }

    private String getCategories(final JSONObject data) throws JSONException {
        // Joins the categories with no separator: ["news","talk"] gives "newstalk".
        String categoryList = new String();

        final JSONArray categories = data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            categoryList += categories.getString(i);
        }

        return categoryList;
    }

    private AudioStreamItem[] getStreams(final JSONObject data, final String streamName) throws JSONException {
        AudioStreamItem[] streamList = null;

        // Each entry overwrites startTime and stopTime, and each entry with audioStreams rebuilds
        // streamList, so the result comes from the last such entry.
        final JSONArray streams = data.getJSONArray(streamName);
        for (int i = 0; i < streams.length(); i++) {
            final JSONObject stream = streams.getJSONObject(i);

            try {
                /* Get the start/stop times - may not be there */
                final String start = stream.getString("availableStart");
                final String stop = stream.getString("availableStop");
                startTime = dtm.parseDateTime(start.replaceAll("Z$", "+0000"));
                if (startTime != null) {
                    startTimeMs = startTime.getTime();
                }
                stopTime = dtm.parseDateTime(stop.replaceAll("Z$", "+0000"));
                startTimeTextLegacy = dtm.formatDateTime(startTime, "HH:mm");
                stopTimeTextLegacy = dtm.formatDateTime(stopTime, "HH:mm");
            } catch (JSONException je) {
                Log.w("JSONException: " + je.getMessage());
            }

            /* If there's no stop date, default it to DEFAULT_EXPIRY_DAYS from now */
            if (stopTime == null) {
                stopTime = new Date();
                final GregorianCalendar gc = new GregorianCalendar();
                gc.setTime(stopTime);
                gc.add(Calendar.DAY_OF_MONTH, DEFAULT_EXPIRY_DAYS);
                stopTime.setTime(gc.getTime().getTime());
            }

            if (stream.has("audioStreams")) {
                final JSONArray audioStreams = stream.getJSONArray("audioStreams");
                // Array length matches audioStreams; each slot gets an AudioStreamItem even if it
                // has no streamSource or bitRate.
                streamList = new AudioStreamItem[audioStreams.length()];
                for (int j = 0; j < audioStreams.length(); j++) {
                    streamList[j] = new AudioStreamItem();
                    final JSONObject audioStream = audioStreams.getJSONObject(j);
                    if (audioStream.has("streamSource")) {
                        final JSONObject streamItem = audioStream.getJSONObject("streamSource");
                        if (streamItem != null) {
                            streamList[j].mimeType = streamItem.getString("mimeValue");
                            streamList[j].url = streamItem.getString("url");
                        }
                        if (streamList[j] != null) {
                            // For the media-selector MIME type the url is also stored as
                            // mediaSetUrl.
                            if (streamList[j].mimeType.equalsIgnoreCase("application/vnd.bbc-mediaselector+json")) {
                                streamList[j].mediaSetUrl = streamItem.getString("url");
                            }
                        }
                    }
                    if (audioStream.has("bitRate")) {
                        final JSONObject bitRate = audioStream.getJSONObject("bitRate");
                        if (bitRate != null) {
                            // The bit rate comes from the "target" value inside "bitRate".
                            streamList[j].bitRate = bitRate.getInt("target");
                        }
                    }
                }
                // Order is defined by AudioStreamItem.StreamQualityComparator.
                Arrays.sort(streamList, AudioStreamItem.StreamQualityComparator);
            }
        }

        return streamList;
    }


    /**
     * High quality picks the largest bit rate among streams not marked failed; low quality picks
     * the smallest below 68000. Example: 32000, 48000 and 128000 give 128000 or 32000. Returns
     * null when all fit streams have failed, or, in low mode, when none is below 68000.
     */
    public AudioStreamItem getLiveStream(final boolean requireHighestQuality) {
        if (liveStreams != null && liveStreams.length != 0) {

            AudioStreamItem item = null;
            int bitRate = 0;

            if (requireHighestQuality) {
                /* Search for the highest quality stream */
                for (int i = 0; i < liveStreams.length; i++) {
                    // Starting at 0 means a stream with bit rate 0 is never chosen.
                    if ((liveStreams[i].bitRate > bitRate) & !liveStreams[i].failed) {
                        bitRate = liveStreams[i].bitRate;
                        item = liveStreams[i];
                    }
                }
            } else {
                /* Search for the lowest quality stream up to MOBILE_MAXIMUM_BITRATE */
                bitRate = MOBILE_MAXIMUM_BITRATE;
                for (int i = 0; i < liveStreams.length; i++) {
                    if (liveStreams[i].bitRate < bitRate && !liveStreams[i].failed) {
                        bitRate = liveStreams[i].bitRate;
                        item = liveStreams[i];
                    }
                }
            }
            return item;
        }
        return null;
    }

    public void resetLiveStreamStates() {
        // Clearing the failed flags lets getLiveStream choose previously failed streams again.
        if (liveStreams == null) {
            return;
        }
        for (AudioStreamItem s : liveStreams) {
            s.failed = false;
        }
    }

    /**
     * Unlike the live search, failed flags are ignored and some stream is always returned when the
     * array is non-empty.
     */
    public AudioStreamItem getOnDemandStream(final boolean requireHighestQuality) {
        if (onDemandStreams != null && onDemandStreams.length != 0) {
            int i, bitRate = -1, itemIndex = 0;
            if (requireHighestQuality) {
                /* Search for the highest quality stream */
                bitRate = 0;
                // If no bit rate is above 0, itemIndex stays 0 and the first stream is returned.
                for (i = 0; i < onDemandStreams.length; i++) {
                    if (onDemandStreams[i].bitRate > bitRate) {
                        bitRate = onDemandStreams[i].bitRate;
                        itemIndex = i;
                    }
                }
            } else {
                /* Search for the lowest quality stream */
                for (i = 0; i < onDemandStreams.length; i++) {
                    // -1 marks no choice yet, so the first stream is taken and then any smaller
                    // one. Example: 128000 then 48000 picks 48000.
                    if ((onDemandStreams[i].bitRate < bitRate) || (bitRate == -1)) {
                        bitRate = onDemandStreams[i].bitRate;
                        itemIndex = i;
                    }
                }
            }
            return onDemandStreams[itemIndex];
        }
        return null;
    }

    public boolean isValid() {
        // With no stop time the item counts as valid at any moment.
        if (this.stopTime == null) {
            return true;
        }

        final Date now = new Date();

        if (this.startTime == null) {
            return now.before(this.stopTime);
        }

        // Both bounds are strict, so the exact start or stop instant is not valid.
        return now.before(this.stopTime) && now.after(this.startTime);
    }

    public boolean isUpcoming() {
        // Uses the first location's stop time; with none the item counts as upcoming.
        if (scheduledStopTimeLegacy == null) {
            return true;
        }

        final Date now = new Date();

        return now.before(scheduledStopTimeLegacy);
    }

    public JSONObject getJSONObject() {
        return this.json;
    }

    /**
     * On-demand items try stationId, then the first odRpId, then id; all other items return id
     * directly.
     */
    public String getLiveServiceId() {
        if (onDemand) {
            String serviceId = this.stationId;
            if (serviceId == null && !RPUtils.isEmpty(this.odRpIds)) {
                serviceId = this.odRpIds[0];
            }
            if (serviceId == null) {
                serviceId = id; // one last attempt to grab the id.
            }
            return serviceId;
        }
        return id;
    }

    public boolean hasEpisodes() {
        return (noOfEpisodes != null && noOfEpisodes.get() > 0);
    }

    @Override
    public String getBearerId() {
        return "";
    }

    @Override
    public byte[] encode() {
        return new byte[0];
    }


    /**
     * Parsed times and display text for one rpId; each method treats a null time as 0
     * milliseconds.
     */
    public static class Schedule {
        public Date scheduledStartTime, scheduledStopTime;
        public String startTimeText, stopTimeText, firstBroadcastDate;

        public boolean isLive() {
            long startTimeMs = scheduledStartTime != null ? scheduledStartTime.getTime() : 0;
            long stopTimeMs = scheduledStopTime != null ? scheduledStopTime.getTime() : 0;
            long nowMs = Calendar.getInstance().getTimeInMillis();
            // Live when start is at or before now and now is before stop; a null stop becomes 0,
            // so the schedule is then never live.
            return nowMs < stopTimeMs && nowMs >= startTimeMs;
        }

        public boolean isFutureContent() {
            long startTimeMs = scheduledStartTime != null ? scheduledStartTime.getTime() : 0;
            long nowMs = Calendar.getInstance().getTimeInMillis();
            // A null start becomes 0, so such a schedule is never future content.
            return startTimeMs > nowMs;
        }

        public float duration() {
            long startTimeMs = scheduledStartTime != null ? scheduledStartTime.getTime() : 0;
            long stopTimeMs = scheduledStopTime != null ? scheduledStopTime.getTime() : 0;

            // Length in milliseconds: a 10:00 to 11:00 slot gives 3600000. A null start makes the
            // result the stop time's full epoch value.
            return stopTimeMs - startTimeMs;
        }

        public float progress() {
            long startTimeMs = scheduledStartTime != null ? scheduledStartTime.getTime() : 0;
            long nowMs = Calendar.getInstance().getTimeInMillis();

            // Milliseconds elapsed since the start, negative before it begins.
            return nowMs - startTimeMs;
        }
    }
}
