// Stand-in for the DAB tuner that libbroadcast_frame drives on the device (a device that can't be
// had here). The stand-in native library (stubs/native/broadcast_frame.c) passes each of Dmb's
// native methods to onNative. The tuner receives what is put on its air with broadcast(): a scan
// (find, then data stream 4100) locks on a frequency that carries an ensemble and hands over its
// channel list; select tunes a sub-channel and reports DMB_SRV_OK (2049) or
// DMB_ERROR_SET_CHANNEL (3073); data stream 4112 reports the signal every two seconds. No audio
// is decoded: the stand-in plays nothing.
package com.lge.broadcast.tdmb;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class DmbTuner {
    private static final int SIGNAL_CALLBACK = 0;
    private static final int DATA_CALLBACK = 3;
    private static final int EVENT_CALLBACK = 4;
    private static final int SIGNAL_LOCKED = 257;
    private static final int SIGNAL_NOT_LOCKED = 258;
    private static final int SERVICE_OK = 2049;
    private static final int ERROR_SET_CHANNEL = 3073;
    private static final int STREAM_CHANNEL_LIST = 4100;
    private static final int STREAM_SIGNAL = 4112;
    private static final int OP_MODE_DAB = 1;
    // Every stand-in service is DAB+ (DSCTy 63) at 96 kbit/s: 72 capacity units, FEC scheme 2.
    private static final int DSCTY_DAB_PLUS = 63;
    private static final int SUBCHANNEL_SIZE = 72;
    private static final int FEC_SCHEME = 2;
    private static final int LABEL_SIZE = 16;
    private static final int RECORD_SIZE = 11 * 4 + LABEL_SIZE;
    private static final long SIGNAL_REPORT_MS = 2000;

    /** What is on the stand-in air: frequency (kHz) to the services of the ensemble there. */
    private static final Map<Integer, List<Service>> air = new HashMap<>();
    private static final Map<Dmb, Tuner> tuners = Collections.synchronizedMap(new WeakHashMap<Dmb, Tuner>());
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** A DAB audio service of an ensemble. */
    public static final class Service {
        final int eid;
        final int sid;
        final int scid;
        final int subchid;
        final String label;

        Service(int eid, int sid, int scid, int subchid, String label) {
            this.eid = eid;
            this.sid = sid;
            this.scid = scid;
            this.subchid = subchid;
            this.label = label;
        }
    }

    private static final class Tuner {
        Object ref;
        int freq = -1;
        int volume = 1;
        boolean tuned;
        Runnable signalReports;
    }

    private DmbTuner() {
    }

    /** Puts a service on the air at a frequency (kHz), in the ensemble eid. */
    public static synchronized void broadcast(int freq, int eid, int sid, int scid, int subchid, String label) {
        List<Service> ensemble = air.get(freq);
        if (ensemble == null) {
            ensemble = new ArrayList<>();
            air.put(freq, ensemble);
        }
        ensemble.add(new Service(eid, sid, scid, subchid, label));
    }

    /** Takes everything off the air. */
    public static synchronized void clearAir() {
        air.clear();
    }

    /** The volume the app last set on a tuner (0 is muted), or -1 without one. */
    public static int getVolume(Dmb dmb) {
        Tuner tuner = tuners.get(dmb);
        return tuner != null ? tuner.volume : -1;
    }

    private static synchronized List<Service> ensembleAt(int freq) {
        List<Service> ensemble = air.get(freq);
        return ensemble != null ? new ArrayList<>(ensemble) : Collections.<Service>emptyList();
    }

    /** Called by the native library for each of Dmb's native methods. */
    static void onNative(Dmb dmb, String method, int a, int b, int c, Object obj) {
        Tuner tuner = tuners.get(dmb);
        if ("setup".equals(method)) {
            tuner = new Tuner();
            tuner.ref = obj;
            tuners.put(dmb, tuner);
            return;
        }
        if (tuner == null) {
            return;
        }
        switch (method) {
            case "release":
            case "exit":
                stopSignalReports(tuner);
                tuner.tuned = false;
                break;
            case "find":
                tuner.freq = a;
                tuner.tuned = false;
                post(tuner, SIGNAL_CALLBACK, ensembleAt(a).isEmpty() ? SIGNAL_NOT_LOCKED : SIGNAL_LOCKED, 0, null);
                break;
            case "data":
                data(tuner, a, b == 1);
                break;
            case "select":
                select(dmb, tuner);
                break;
            case "setAudio":
                tuner.volume = a;
                break;
            default:
                break;
        }
    }

    private static void data(final Tuner tuner, int stream, boolean on) {
        if (stream == STREAM_CHANNEL_LIST && on) {
            List<Service> ensemble = ensembleAt(tuner.freq);
            ByteBuffer records = ByteBuffer.allocate(ensemble.size() * RECORD_SIZE).order(ByteOrder.LITTLE_ENDIAN);
            for (Service service : ensemble) {
                byte[] label = service.label.getBytes(StandardCharsets.UTF_8);
                int labelLength = Math.min(label.length, LABEL_SIZE);
                records.putInt(OP_MODE_DAB).putInt(tuner.freq).putInt(service.eid).putInt(service.sid)
                        .putInt(service.scid).putInt(service.subchid).putInt(DSCTY_DAB_PLUS).putInt(SUBCHANNEL_SIZE).putInt(FEC_SCHEME)
                        .putInt(0).putInt(labelLength);
                records.put(label, 0, labelLength);
                records.position(records.position() + LABEL_SIZE - labelLength);
            }
            post(tuner, DATA_CALLBACK, STREAM_CHANNEL_LIST, records.capacity(), records.array());
        } else if (stream == STREAM_SIGNAL) {
            stopSignalReports(tuner);
            if (on) {
                tuner.signalReports = new Runnable() {
                    @Override
                    public void run() {
                        byte[] report = signalReport(tuner.tuned);
                        post(tuner, DATA_CALLBACK, STREAM_SIGNAL, report.length, report);
                        handler.postDelayed(this, SIGNAL_REPORT_MS);
                    }
                };
                handler.post(tuner.signalReports);
            }
        }
    }

    private static void select(Dmb dmb, Tuner tuner) {
        tuner.freq = dmb.getFreq();
        tuner.tuned = false;
        for (Service service : ensembleAt(tuner.freq)) {
            if (service.subchid == dmb.getChannelID()) {
                tuner.tuned = true;
            }
        }
        post(tuner, EVENT_CALLBACK, tuner.tuned ? SERVICE_OK : ERROR_SET_CHANNEL, 0, null);
    }

    /** The 50-byte signal report: twelve little-endian ints and the RSSI as two bytes. */
    private static byte[] signalReport(boolean locked) {
        int ok = locked ? 1 : 0;
        ByteBuffer report = ByteBuffer.allocate(50).order(ByteOrder.LITTLE_ENDIAN);
        report.putInt(ok).putInt(0).putInt(ok).putInt(ok).putInt(0).putInt(0).putInt(ok).putInt(0)
                .putInt(0).putInt(0).putInt(ok).putInt(locked ? 3 : 0).putChar((char) (locked ? 60 : 0));
        return report.array();
    }

    private static void stopSignalReports(Tuner tuner) {
        if (tuner.signalReports != null) {
            handler.removeCallbacks(tuner.signalReports);
            tuner.signalReports = null;
        }
    }

    /** Answers as the library does, through Dmb.postEventFromNative. */
    private static void post(Tuner tuner, int what, int arg1, int arg2, Object obj) {
        try {
            Method post = Dmb.class.getDeclaredMethod("postEventFromNative", Object.class, int.class, int.class, int.class, Object.class);
            post.setAccessible(true);
            post.invoke(null, tuner.ref, what, arg1, arg2, obj);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Dmb can't take the tuner's events", e);
        }
    }
}
