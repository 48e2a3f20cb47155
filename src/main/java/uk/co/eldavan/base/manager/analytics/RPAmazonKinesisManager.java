/*
 * Builds JSON analytics events for live and on-demand playback and sends them to Kinesis Firehose
 * streams chosen by the app's ISO country code. The constructor looks up that country's credential
 * and sets initialised only when a complete one is found; every event path returns early
 * otherwise. Each event is saved to the recorder under the live or on-demand stream name, then a
 * background AsyncTask submits all saved records. Start events also arm a five-minute
 * CountDownTimer on the main looper that re-arms itself and sends heartbeats until the matching
 * stop or cleanUp cancels it. sessionId stays null until newSession is called.
 */
package uk.co.eldavan.base.manager.analytics;

import android.location.Location;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.regions.Regions;
import com.renvolia.framework.utils.Installation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.FirehoseMetricCredFeed;
import uk.co.eldavan.base.model.FirehoseMetricCreds;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;

public class RPAmazonKinesisManager {

    /**
     * Lazily created shared instance; after the first call, getInstance ignores the application it
     * is passed and returns the existing manager.
     */
    private static RPAmazonKinesisManager instance;

    private final RPMainApplication rpApp;
    private final String countryCode;
    private KinesisFirehoseRecorder firehoseRecorder;
    private String streamName, streamNameOD;

    private String sessionId;
    private boolean initialised;

    private SimpleDateFormat sdf;

    private RPCountdownTimerLive countDownTimerLive;
    private RPCountdownTimerOD countDownTimerOD;

    public static RPAmazonKinesisManager getInstance(RPMainApplication application) {
        if (instance == null) {
            instance = new RPAmazonKinesisManager(application);
        }
        return instance;
    }

    public RPAmazonKinesisManager(RPMainApplication application) {
        // The pattern quotes T and Z as literal text, so the trailing Z is only true because the
        // success path sets the formatter to UTC; when setup fails, initialised stays false and
        // the formatter is never used.
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        rpApp = application;
        // The country code both selects the credential below and prefixes every rpuid sent.
        countryCode = (rpApp != null ? rpApp.getISOCountryCode() : "");

        // A missing feed or an empty credential map leaves firehoseRecorder null and initialised
        // false, so every later event is dropped without error.
        if (FirehoseMetricCredFeed.firehoseMetricCreds == null ||
                RPUtils.isEmpty(FirehoseMetricCredFeed.firehoseMetricCreds.credentials)) {
            return;
        }

        // The lookup is exact, with no fallback: a countryCode of "GB" uses only the "GB" entry.
        final FirehoseMetricCreds.Credential credential = FirehoseMetricCredFeed.firehoseMetricCreds.credentials.get(countryCode);

        // streamNameOD is not required here, so live events can be sent while on-demand records
        // are still dropped by saveAndSubmitODRecord.
        if (credential == null || credential.aKey == null || credential.sKey == null ||
                credential.region == null || credential.streamName == null) {
            return;
        }

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        streamName = credential.streamName;
        streamNameOD = credential.streamNameOD;

        // The recorder writes records under the app's cache directory before they are submitted.
        firehoseRecorder = new KinesisFirehoseRecorder(application.getCacheDir(),
                Regions.fromName(credential.region),
                new AWSCredentialsProvider() {
                    @Override
                    public AWSCredentials getCredentials() {
                        return new AWSCredentials() {
                            @Override
                            public String getAWSAccessKeyId() {
                                return credential.aKey;
                            }

                            @Override
                            public String getAWSSecretKey() {
                                return credential.sKey;
                            }
                        };
                    }

                    @Override
                    public void refresh() {

                    }
                });

        // Reached only when every check above has passed; this flag gates all event methods.
        initialised = true;
    }

    /**
     * The new id is attached to every event sent until the next call.
     */
    public void newSession() {
        sessionId = UUID.randomUUID().toString();
    }

    public void liveStart(String id) {
        if (!initialised) return;

        final JSONObject json = new JSONObject();

        // Location is read from the application at event time; when it is null, lat and long are
        // sent as empty strings.
        final Location currentLocation = getCurrentLocation();
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        try {
            json.accumulate("event", "start");
            json.accumulate("type", "live");
            // Live events carry the wall-clock event time under startTime, including stop and
            // heartbeat events.
            json.accumulate("startTime", sdf.format(c.getTime()));
            // Example: countryCode "GB" and id "123" give rpuid "GB123".
            json.accumulate("rpuid", countryCode + id);
            json.accumulate("device", "ANDROID");
            json.accumulate("clientId", Installation.id(rpApp));
            json.accumulate("sessionId", sessionId);
            // Locale.ENGLISH forces a dot separator, so a latitude of 51.5074 is sent as "51.51".
            json.accumulate("lat", currentLocation != null ? String.format(Locale.ENGLISH, "%.2f", currentLocation.getLatitude()) : "");
            json.accumulate("long", currentLocation != null ? String.format(Locale.ENGLISH, "%.2f", currentLocation.getLongitude()) : "");

            saveAndSubmitLiveRecord(json);

            // The record is submitted first and the heartbeat timer armed afterwards, so the first
            // heartbeat follows five minutes after start.
            startHearBeatsLive(id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void liveStop(String id) {
        if (!initialised) return;

        final JSONObject json = new JSONObject();

        final Location currentLocation = getCurrentLocation();
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        try {
            json.accumulate("event", "stop");
            json.accumulate("type", "live");
            json.accumulate("startTime", sdf.format(c.getTime()));
            json.accumulate("rpuid", countryCode + id);
            json.accumulate("device", "ANDROID");
            json.accumulate("clientId", Installation.id(rpApp));
            json.accumulate("sessionId", sessionId);
            json.accumulate("lat", currentLocation != null ? String.format(Locale.ENGLISH, "%.2f", currentLocation.getLatitude()) : "");
            json.accumulate("long", currentLocation != null ? String.format(Locale.ENGLISH, "%.2f", currentLocation.getLongitude()) : "");

            saveAndSubmitLiveRecord(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs outside the try, so the live timer is cancelled even when building the stop record
        // throws.
        stopHeartBeatsLive();
    }

    /**
     * Called from the live timer's onFinish on the main thread, once per five-minute period.
     */
    private void liveHeartBeat(String id) {
        if (!initialised) return;

        final JSONObject json = new JSONObject();

        final Location currentLocation = getCurrentLocation();
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        try {
            json.accumulate("event", "hb");
            json.accumulate("type", "live");
            json.accumulate("startTime", sdf.format(c.getTime()));
            json.accumulate("rpuid", countryCode + id);
            json.accumulate("device", "ANDROID");
            json.accumulate("clientId", Installation.id(rpApp));
            json.accumulate("sessionId", sessionId);
            json.accumulate("lat", currentLocation != null ? String.format(Locale.ENGLISH, "%.2f", currentLocation.getLatitude()) : "");
            json.accumulate("long", currentLocation != null ? String.format(Locale.ENGLISH, "%.2f", currentLocation.getLongitude()) : "");

            saveAndSubmitLiveRecord(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the record when setup failed or no live stream name was configured.
     */
    private void saveAndSubmitLiveRecord(final JSONObject json) {
        if (firehoseRecorder == null || json == null || streamName == null) {
            return;
        }

        // The newline keeps records separable when Firehose concatenates them into one delivery.
        String record = json.toString() + "\n";
        Log.d("AWS", "Kinesis Send Live record : " + record);

        // Android's default charset is UTF-8, so getBytes encodes the JSON as UTF-8.
        firehoseRecorder.saveRecord(record.getBytes(), streamName);

        // Every saved record starts a full submit of all pending records.
        submitAllRecords();
    }




    /**
     * Positions and durations are sent as decimal strings; a duration of 0 or less becomes null
     * and then an empty string in odEvent.
     */
    public void odStartEvent(String rpId, String seriesId, String odId, long startPosition, long duration) {
        odEvent("start", rpId, seriesId, odId, "" + startPosition, duration <= 0 ? null : "" + duration);
        startHearBeatsOD(rpId, seriesId, odId);
    }

    public void odStopEvent(String rpId, String seriesId, String odId, long stopPosition, long duration) {
        odEvent("stop", rpId, seriesId, odId, "" + stopPosition, duration <= 0 ? null : "" + duration);
        stopHeartBeatsOD();
    }

    /**
     * timestamp carries the playback position, while eventTime carries the wall-clock time; event
     * is "start", "stop" or "hb" from the callers here.
     */
    public void odEvent(String event, String rpId, String seriesId, String odId, String timestamp, String duration) {
        if (!initialised) return;

        final JSONObject json = new JSONObject();

        final Location currentLocation = getCurrentLocation();
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        try {
            json.accumulate("event",event);
            json.accumulate("type", "ondemand");
            json.accumulate("eventTime", sdf.format(c.getTime()));
            // A null rpId gives an empty rpuid rather than the bare country code.
            json.accumulate("rpuid", rpId == null ? "" : countryCode + rpId);
            json.accumulate("device", "ANDROID");
            json.accumulate("clientId", Installation.id(rpApp));
            json.accumulate("sessionId", sessionId);
            json.accumulate("seriesId", seriesId == null ? "" : seriesId);
            json.accumulate("odId", odId);
            json.accumulate("timestamp",timestamp);
            json.accumulate("duration",duration == null ? "" : duration);
            json.accumulate("lat", currentLocation != null ? String.format(Locale.ENGLISH, "%.2f", currentLocation.getLatitude()) : "");
            json.accumulate("long", currentLocation != null ? String.format(Locale.ENGLISH, "%.2f", currentLocation.getLongitude()) : "");

            saveAndSubmitODRecord(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every on-demand event, heartbeats included, also posts a cancel of the live heartbeat
        // timer.
        stopHeartBeatsLive();
    }

    /**
     * Same flow as the live path, but keyed on streamNameOD, which the constructor does not
     * require.
     */
    private void saveAndSubmitODRecord(final JSONObject json) {
        if (firehoseRecorder == null || json == null || streamNameOD == null) {
            return;
        }

        String record = json.toString() + "\n";
        Log.d("AWS", "Kinesis Send OD record : " + record);

        firehoseRecorder.saveRecord(record.getBytes(), streamNameOD);

        submitAllRecords();
    }




    /**
     * execute() on the default AsyncTask executor runs these tasks one at a time.
     */
    private void submitAllRecords() {
        new SubmitAllRecordsTask(firehoseRecorder).execute();
    }

    /**
     * Static so the task holds only the recorder, not a reference to the manager.
     */
    private static class SubmitAllRecordsTask extends AsyncTask<Void, Void, Void> {
        private final KinesisFirehoseRecorder firehoseRecorder;

        public SubmitAllRecordsTask(final KinesisFirehoseRecorder firehoseRecorder) {
            this.firehoseRecorder = firehoseRecorder;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (firehoseRecorder != null) {
                    firehoseRecorder.submitAllRecords();
                }
            } catch (AmazonClientException ace) {
            }
            return null;
        }
    }

    /**
     * The timer is created on the main looper because CountDownTimer posts its callbacks through a
     * Handler. A timer already running is cancelled first, so calling liveStart twice leaves one
     * live heartbeat loop.
     */
    private void startHearBeatsLive(final String id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (countDownTimerLive != null) {
                    countDownTimerLive.rpCancel();
                }
                // Heartbeat every five minutes
                countDownTimerLive = new RPCountdownTimerLive(300000L, 1000L, id);
                countDownTimerLive.start();
            }
        });
    }

    /**
     * The field is not cleared, so the cancelled timer stays referenced until the next start
     * replaces it.
     */
    private void stopHeartBeatsLive() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This reads the field when the runnable runs, not when it is posted, so a stop
                // posted after a start that has not run yet cancels the timer that start creates.
                if (countDownTimerLive == null) {
                    return;
                }
                countDownTimerLive.rpCancel();
            }
        });
    }

    /**
     * Returns whatever location the application last stored; null when there is no application.
     */
    private Location getCurrentLocation() {
        if (rpApp == null) {
            return null;
        }

        return rpApp.currentLocation;
    }




    /**
     * The ids are captured when the timer is created, so every heartbeat for this play reports the
     * same rpId, seriesId and odId.
     */
    private void startHearBeatsOD(final String rpId, final String seriesId, final String odId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (countDownTimerOD != null) {
                    countDownTimerOD.rpCancel();
                }
                // Heartbeat every five minutes
                countDownTimerOD = new RPCountdownTimerOD(300000L, 1000L, rpId, seriesId, odId);
                countDownTimerOD.start();
            }
        });
    }

    /**
     * Like the live stop, the field is read when the runnable runs on the main looper.
     */
    private void stopHeartBeatsOD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (countDownTimerOD == null) {
                    return;
                }
                countDownTimerOD.rpCancel();
            }
        });
    }

    /**
     * The cancels are posted asynchronously, but initialised drops at once, so a timer firing in
     * between sends nothing; nothing in this class sets initialised back to true.
     */
    public void cleanUp() {
        stopHeartBeatsLive();
        stopHeartBeatsOD();
        initialised = false;
    }

    private class RPCountdownTimerLive extends CountDownTimer {
        private final String rpId;
        /**
         * Set by rpCancel so that an onFinish that still runs after cancel neither sends nor
         * re-arms.
         */
        private boolean canceled = false;

        public RPCountdownTimerLive(long millisInFuture, long countDownInterval, final String id) {
            super(millisInFuture, countDownInterval);
            this.rpId = id;
        }

        public void rpCancel() {
            canceled = true;
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Re-arming with start() turns the one-shot timer into a loop: a 300000 ms run gives one
         * heartbeat every five minutes, and the one-second ticks are ignored.
         */
        @Override
        public void onFinish() {
            if (!canceled) {
                liveHeartBeat(rpId);
                start();
            }
        }
    }

    private class RPCountdownTimerOD extends CountDownTimer {
        private final String rpId;
        private final String odId;
        private final String seriesId;
        private boolean canceled = false;

        public RPCountdownTimerOD(long millisInFuture, long countDownInterval, final String rpId, final String seriesId, final String odId) {
            super(millisInFuture, countDownInterval);
            this.rpId = rpId;
            this.seriesId = seriesId;
            this.odId = odId;
        }

        public void rpCancel() {
            canceled = true;
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // A cancelled timer stops here without sending or re-arming.
            if (!canceled) {

                if (rpApp != null) {
                    Services.Service currentService = rpApp.getCurrentService();

                    // The heartbeat reports the current service's live progress from the playback
                    // manager, not the position passed to odStartEvent.
                    final int progress = RPPlaybackManager.getInstance(rpApp).getServiceProgress(currentService);
                    final int duration = RPPlaybackManager.getInstance(rpApp).getServiceDuration(currentService);

                    // As in odStartEvent, a duration of 0 or less is sent as an empty string.
                    odEvent("hb", rpId, seriesId, odId, "" + progress, duration <= 0 ? null : "" + duration);

                    // Re-arming sits inside the null check, so a missing application ends the
                    // on-demand heartbeat loop.
                    start();
                }
            }
        }
    }
}
