package com.valdedex.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Monitors beacon regions over Bluetooth LE: scans for iBeacon advertisements while a consumer is
 * bound and a region is monitored, reports a region entered on its first sighting and left when
 * none of its beacons was seen for the exit period. Scans run more often in foreground mode.
 */
public class BeaconManager {
    private static final long FOREGROUND_SCAN_MS = 1100;
    private static final long BACKGROUND_SCAN_MS = 10000;
    private static final long EXIT_PERIOD_MS = 30000;
    private static BeaconManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BeaconConsumer> consumers = new ArrayList<>();
    private final List<Region> monitoredRegions = new ArrayList<>();
    private final Map<Region, Long> lastSeen = new HashMap<>();
    private MonitorNotifier monitorNotifier;
    private boolean backgroundMode;
    private boolean scanning;

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, final byte[] scanRecord) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAdvertisement(scanRecord);
                }
            });
        }
    };

    private final Runnable scanCycle = new Runnable() {
        @Override
        public void run() {
            checkExits();
            if (scanning) {
                handler.postDelayed(this, backgroundMode ? BACKGROUND_SCAN_MS : FOREGROUND_SCAN_MS);
            }
        }
    };

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager(context.getApplicationContext());
        }
        return instance;
    }

    private BeaconManager(Context context) {
        this.context = context;
    }

    /** Whether Bluetooth is on. */
    public boolean checkAvailability() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isDeviceSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public synchronized void bind(BeaconConsumer consumer) {
        if (!consumers.contains(consumer)) {
            consumers.add(consumer);
            consumer.onIBeaconServiceConnect();
        }
        updateScanning();
    }

    public synchronized void unBind(BeaconConsumer consumer) {
        consumers.remove(consumer);
        updateScanning();
    }

    public synchronized boolean isBound(BeaconConsumer consumer) {
        return consumers.contains(consumer);
    }

    public void setBackgroundMode(BeaconConsumer consumer, boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public void setMonitorNotifier(MonitorNotifier notifier) {
        this.monitorNotifier = notifier;
    }

    public synchronized Collection<Region> getMonitoredRegions() {
        return new ArrayList<>(monitoredRegions);
    }

    public synchronized void startMonitoringBeaconsInRegion(Region region) throws RemoteException {
        if (!monitoredRegions.contains(region)) {
            monitoredRegions.add(region);
        }
        updateScanning();
    }

    public synchronized void stopMonitoringBeaconsInRegion(Region region) throws RemoteException {
        monitoredRegions.remove(region);
        lastSeen.remove(region);
        updateScanning();
    }

    public synchronized void removeAllMonitoredRegions() throws RemoteException {
        monitoredRegions.clear();
        lastSeen.clear();
        updateScanning();
    }

    private void updateScanning() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean wanted = !consumers.isEmpty() && !monitoredRegions.isEmpty() && adapter != null && checkAvailability();
        if (wanted && !scanning) {
            scanning = adapter.startLeScan(scanCallback);
            if (scanning) {
                handler.postDelayed(scanCycle, backgroundMode ? BACKGROUND_SCAN_MS : FOREGROUND_SCAN_MS);
            }
        } else if (!wanted && scanning) {
            scanning = false;
            handler.removeCallbacks(scanCycle);
            if (adapter != null) {
                adapter.stopLeScan(scanCallback);
            }
        }
    }

    /** Reads an iBeacon advertisement (Apple company id, type 0x02 0x15) and marks its regions seen. */
    synchronized void onAdvertisement(byte[] record) {
        for (int i = 0; record != null && i + 25 <= record.length; i++) {
            if ((record[i] & 0xff) == 0x4c && record[i + 1] == 0x00 && record[i + 2] == 0x02 && record[i + 3] == 0x15) {
                StringBuilder uuid = new StringBuilder();
                for (int b = 0; b < 16; b++) {
                    if (b == 4 || b == 6 || b == 8 || b == 10) {
                        uuid.append('-');
                    }
                    uuid.append(String.format(Locale.ROOT, "%02x", record[i + 4 + b] & 0xff));
                }
                int major = ((record[i + 20] & 0xff) << 8) | (record[i + 21] & 0xff);
                int minor = ((record[i + 22] & 0xff) << 8) | (record[i + 23] & 0xff);
                for (Region region : new ArrayList<>(monitoredRegions)) {
                    if (region.matches(uuid.toString(), major, minor)) {
                        boolean entered = !lastSeen.containsKey(region);
                        lastSeen.put(region, System.currentTimeMillis());
                        if (entered && monitorNotifier != null) {
                            monitorNotifier.didEnterRegion(region);
                            monitorNotifier.didDetermineStateForRegion(MonitorNotifier.INSIDE, region);
                        }
                    }
                }
                return;
            }
        }
    }

    private synchronized void checkExits() {
        long now = System.currentTimeMillis();
        for (Region region : new ArrayList<>(lastSeen.keySet())) {
            if (now - lastSeen.get(region) > EXIT_PERIOD_MS) {
                lastSeen.remove(region);
                if (monitorNotifier != null) {
                    monitorNotifier.didExitRegion(region);
                    monitorNotifier.didDetermineStateForRegion(MonitorNotifier.OUTSIDE, region);
                }
            }
        }
    }
}
