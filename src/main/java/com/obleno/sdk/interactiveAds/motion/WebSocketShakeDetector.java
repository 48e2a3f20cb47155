/*
 * Streams motion sensor samples to a gesture service over a WebSocket and raises a shake when the
 * service answers. Construction opens the socket; onOpen sends one init message, then a timer
 * hands a task to the SDK pool every upload interval. Sensor callbacks append samples to
 * pendingSamples, and each upload task drains them into batch, both under the one-permit lock. A
 * reply of true or ShakeDetected calls onShakeDetected, while an error or a non-normal close
 * reports an error. start begins collecting, and stop tears down the collector, the timer and the
 * socket in that order.
 */
package com.obleno.sdk.interactiveAds.motion;

import android.content.Context;
import android.hardware.SensorEvent;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.csapi.adinfo.vo.actions.DetectedMethod;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.csapi.adinfo.vo.interactive.types.InteractionType;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.detectors.base.DetectorInfo;
import com.obleno.sdk.interactiveAds.detectors.settings.GestureRecognizerSettings;
import com.obleno.sdk.interactiveAds.engine.views.motion.proto.GestureMessages;
import com.obleno.sdk.interactiveAds.engine.views.motion.proto.GestureMessages.SensorBatch;
import com.obleno.sdk.sensor.SensorType;
import com.obleno.sdk.sensor.sonar.SensorCollector;
import com.obleno.sdk.sensor.sonar.SensorDataListener;
import com.obleno.sdk.sonar.SensorDataEncoder;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketShakeDetector extends ShakeDetectorBase implements SensorDataListener {
    static final String TAG = "b";

    private SensorCollector collector;
    private HashMap<String, ArrayList<Object>> headers;

    private int uploadIntervalMs;

    private final boolean connected = true;
    WebSocketClient webSocketClient;

    SensorBatch batch;
    /**
     * Single permit shared by onSensorData and the upload task, so a sample is never added while
     * pendingSamples is being copied into batch and cleared.
     */
    final Semaphore lock = new Semaphore(1);
    List<SensorBatch.SensorSample> pendingSamples;
    /**
     * Created on the first onOpen only, because it is checked for null there; stop cancels it and
     * sets it back to null.
     */
    private Timer uploadTimer;

    private WebSocketShakeDetector(Context context, SensorCollector collector, InteractiveEvent event, String endpointUrl, int uploadIntervalMs) {
        super(context, event);

        this.collector = collector;

        this.headers = new HashMap<>();
        this.uploadIntervalMs = uploadIntervalMs;
        this.batch = new SensorBatch();
        this.pendingSamples = new ArrayList<>();

        // A malformed endpoint is logged and leaves socketURI null; an empty string parses as a
        // valid empty URI, which is why emptiness is checked separately. In both cases no client
        // is built, webSocketClient stays null, and start reports an error instead of collecting.
        URI socketURI = null;
        try {
            socketURI = new URI(endpointUrl);
        } catch (URISyntaxException e) {
            Logger.log(LoggingBehavior.ERRORS, TAG, "Exception type: " + e.getClass().getSimpleName() + " with message: " + e.getMessage());
        } catch (Exception e) {
            // NOP
        }
        if (socketURI != null && !endpointUrl.isEmpty()) {
            Map<String, String> httpHeaders = new HashMap<>();
            httpHeaders.put("Origin", "http://origin.example");
            final WebSocketClient client = new WebSocketClient(socketURI, new Draft_6455(), httpHeaders, 10000 /* Milliseconds */) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "WebSocket Opened");

                    try {
                        // The init message goes out before the timer is created, so the service
                        // receives it ahead of the first sample batch.
                        byte[] bytes = GestureMessages.InitMessage.toByteArray(SensorDataEncoder.encode(WebSocketShakeDetector.this.context, event));
                        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "WebSocket initMessage data.length=" + bytes.length);
                        // The field is assigned before connect() is called below, so it is already
                        // set when this callback runs.
                        webSocketClient.send(bytes);

                        if (uploadTimer == null) {
                            uploadTimer = new Timer();
                            // The first run comes after one interval and then every interval, so
                            // with 500 the uploads fire near 500, 1000 and 1500 ms. A zero or
                            // negative interval makes scheduleAtFixedRate throw
                            // IllegalArgumentException; the outer catch logs it, and no uploads
                            // happen.
                            uploadTimer.scheduleAtFixedRate(new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // The timer thread only queues the work, so serializing
                                        // and sending run on the shared pool; if execute throws,
                                        // that tick is logged and skipped.
                                        OblenoSDK.OBLENO_SONAR_POOL_EXECUTOR.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    lock.acquire();
                                                    // List.toArray reuses batch.samples when it is large
                                                    // enough and otherwise allocates an array of the
                                                    // list's size, so the batch carries the samples
                                                    // gathered since the last tick.
                                                    batch.samples = pendingSamples.toArray(batch.samples);
                                                    byte[] data = SensorBatch.toByteArray(batch);
                                                    // Reset and clear happen before the send and still
                                                    // under the lock, so each set of samples is sent at
                                                    // most once and is dropped if the socket is not open
                                                    // or the send fails.
                                                    batch.reset();
                                                    pendingSamples.clear();

                                                    WebSocketClient wsClient = webSocketClient;
                                                    if (wsClient != null && wsClient.getReadyState() == WebSocket.READYSTATE.OPEN) {
                                                        try {
                                                            webSocketClient.send(data);
                                                        } catch (Exception ex) {
                                                            Logger.log(LoggingBehavior.ERRORS, TAG, "WebSocket ex=" + ex.getMessage());
                                                        }
                                                    }
                                                } catch (Throwable throwable) {
                                                    Logger.log(LoggingBehavior.ERRORS, TAG, "uploadData() exception=" + throwable.getMessage());
                                                } finally {
                                                    lock.release();
                                                }
                                            }
                                        });
                                    } catch (Exception ex) {
                                        Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "uploadData() exception=" + ex.getMessage());
                                    }
                                }
                            }, uploadIntervalMs, uploadIntervalMs);
                        }
                    } catch (Throwable ex) {
                        Logger.log(LoggingBehavior.ERRORS, TAG, "Exception type: " + ex.getClass().getSimpleName() + " with message: " + ex.getMessage());
                    }
                }
                @Override
                public void onMessage(String message) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG, "WebSocket receivedMessage=" + message);
                    // Boolean.parseBoolean is true only for "true" in any case, so replies such as
                    // TRUE or shakedetected raise a shake, while 1 or yes do not.
                    if (Boolean.parseBoolean(message) || message.equalsIgnoreCase("ShakeDetected")) {
                        onShakeDetected();
                    }
                }
                @Override
                public void onClose(int errorCode, String reason, boolean remote) {
                    String error = "WebSocket Close - code: " + errorCode + " reason: " + reason;
                    // CloseFrame.NORMAL is code 1000, which close() in stop sends, so that close
                    // is only logged; any other code, such as 1006 for a dropped connection, goes
                    // to reportError.
                    if (errorCode != CloseFrame.NORMAL) {
                        reportError(error);
                        return;
                    }
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG, error);
                }
                @Override
                public void onError(Exception e) {
                    reportError("WebSocket Error " + e.getMessage());
                }
            };
            this.webSocketClient = client;
            client.connect();
        }
    }

    /**
     * Copies the first three sensor values as x, y and z, plus accuracy, the timestamp and whether
     * the app is in the background; if any step throws, the sample keeps the fields set so far and
     * defaults for the rest.
     */
    private static SensorBatch.SensorSample toSample(SensorEvent event) {
        SensorBatch.SensorSample result = new SensorBatch.SensorSample();
        try {
            result.x = event.values[0];
            result.y = event.values[1];
            result.z = event.values[2];
            result.accuracy = event.accuracy;
            result.timestamp = event.timestamp;
            result.inBackground = !OblenoSDK.isAppOnForeground();
        } catch (Exception ex) {
        }
        return result;
    }

    @Override
    public final void onSensorData(SensorType sensorType, final SensorEvent sensorEvent) {
        try {
            lock.acquire();
            pendingSamples.add(toSample(sensorEvent));
        } catch (Exception ex) {
            Logger.log(LoggingBehavior.ERRORS, TAG, "Exception type: " + ex.getClass().getSimpleName() + " with message: " + ex.getMessage());
        } finally {
            lock.release();
        }
    }

    /**
     * Reads the shake settings from SdkConfig and delegates to the three-argument create,
     * returning null on any failure. A settings object of another class fails the cast. A
     * NoClassDefFoundError is logged as a missing dependency, naming the WebSocket library when
     * the message mentions WebSocketClient and the protobuf nano library otherwise.
     */
    public static WebSocketShakeDetector create(Context context, InteractiveEvent event) {
        WebSocketShakeDetector result = null;
        try {
            GestureRecognizerSettings settings = (GestureRecognizerSettings) SdkConfig.getInstance().getDetectorInfo(InteractionType.SHAKE).settings;
            result = create(context, event, settings);
        } catch (NoClassDefFoundError e) {
            String methodName = e.getLocalizedMessage();
            String implementation = "com.google.protobuf.nano:protobuf-javanano:x.x.x";
            if (methodName.contains("WebSocketClient")) {
                implementation = "org.java-websocket:Java-WebSocket:x.x.x";
            }
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "InteractiveAds", "Could not create GRServiceDetector. Missing implementation '" + implementation + "' from gradle. Exception: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
        } catch (Throwable e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Could not create GRServiceDetector with reason: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
        }
        return result;
    }

    public static WebSocketShakeDetector create(Context context, InteractiveEvent event, GestureRecognizerSettings settings) {
        SensorCollector instance = SensorCollector.getInstance(context);
        return new WebSocketShakeDetector(context, instance, event, settings.serviceEndpointUrl, settings.uploadIntervalMilliseconds);
    }

    /**
     * Collection starts only when both the collector and the socket exist; the socket may still be
     * connecting, and in that case samples pile up and go out with the first tick after onOpen.
     */
    @Override
    public final void start() {
        DetectedMethod method = event.method;
        DetectorInfo info = SdkConfig.getInstance().getDetectorInfo(method.interactionType);
        SensorCollector collector = this.collector;
        WebSocketClient wsClient = this.webSocketClient;
        if (collector != null && wsClient != null) {
            collector.startCollecting(info.sensorTypes, this);
        } else {
            String error = collector == null? "Collector is null" : "WebSocket is null";
            reportError(error);
        }
    }

    /**
     * Stops the sensor feed first so no new samples arrive, then cancels the timer and closes the
     * socket. Each field is nulled after use, so a second call skips those steps, and an upload
     * task that runs afterwards finds webSocketClient null and sends nothing.
     */
    @Override
    public final void stop() {
        DetectedMethod method = event.method;
        DetectorInfo info = SdkConfig.getInstance().getDetectorInfo(method.interactionType);

        SensorCollector collector = this.collector;
        if (collector != null) {
            collector.stopCollecting(info.sensorTypes);
            collector.removeListener(this);
        }
        Timer timer = this.uploadTimer;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            this.uploadTimer = null;
        }
        WebSocketClient wsClient = webSocketClient;
        if (wsClient != null) {
            wsClient.close();
            this.webSocketClient = null;
        }
    }
}
