package com.bosch.wdw.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.Build;

import com.bosch.wdw.Error;
import com.bosch.wdw.impl.event.model.EventType;
import com.bosch.wdw.impl.logging.WdwLogger;
import com.bosch.wdw.impl.push.StartupContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The StartupChecker runs startup checks for the WDWSdkZero and is responsible for various startup diagnostic information logging.
 */
class StartupChecker {
    private final Context context;
    private final WdwConfig config;
    private static final String logTag = "d";
    private static final WdwLogger logger = WdwLogger.getInstance();

    StartupChecker(Context context, WdwConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Run startup routine to determine if WDWSdkZero can be successfully initialized.
     *
     * @param pushHelper the pushHelper used for this run
     * @return the list of determined errors.
     */
    final List<Error> runChecks(StartupContext pushHelper) {
        List<Error> mErrors = new ArrayList<>();
        logger.debug(logTag, "Start running startup routine");

        // check GPS permissions
        if (this.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            logger.warn(logTag, "Location permission not granted");
            mErrors.add(Error.MissingPermission);
        } else {
            logger.debug(logTag, "GPS permission granted");
        }

        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // The GPS checks run only when location permission was granted; without it only
        // MissingPermission is reported.
        if (locationManager != null && !mErrors.contains(Error.MissingPermission)) {
            // Check for gps capability
            if (locationManager.getProvider(LocationManager.GPS_PROVIDER) == null) {
                // no gps hardware available
                logger.warn(logTag, "No GPS hardware available");
                mErrors.add(Error.UnsupportedHardware);
            } else {
                logger.debug(logTag, "GPS hardware available");
            }
            // Provider-enabled is checked even when the provider is missing, so a device with no
            // GPS can report both UnsupportedHardware and LocationServiceDisabled.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // gps is disabled
                logger.warn(logTag, "Location service is disabled.");
                mErrors.add(Error.LocationServiceDisabled);
            } else {
                logger.debug(logTag, "Location service available");
            }
        }

        // Errors from the push context are added only when push is configured and a context was
        // passed in; otherwise push problems are not reported.
        if (this.config.getPushConfig() != null && pushHelper != null) {
            mErrors.addAll(pushHelper.getErrors());
        } else {
            logger.debug(logTag, "Not checking additional conditions");
        }

        logger.debug(logTag, "Finish running startup routine");
        return mErrors;
    }

    /**
     * Run diagnostic logging routine to have information about the current configuration of WDWSdkZero and the current state of the device.
     */
    final void logDiagnostics() {
        // Every debug call is guarded by the level check, so none of these strings are built when
        // level 4 and below are off.
        if (logger.getLevel() <= 4) {
            logger.debug(logTag, "Start running startup diagnostic logging");
            logger.debug(logTag, "\\/\\/_|]_\\/\\/");
            logger.debug(logTag, "4.3.0");
            logger.debug(logTag, EventType.IMPRESSION.toString());
        }

        if (config.getCustomMessageEvaluator() == null) {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "Internal message evaluation used.");
            }
        } else {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "Custom message evaluation used.");
            }
        }

        if (config.getClientCallback() == null) {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "WDWClientCallback not initialized");
            }
        } else {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "WDWClientCallback implemented");
            }
        }

        if (logger.getLevel() <= 4) {
            logger.debug(logTag, "The following countries are set by config: "
                    + Arrays.toString(config.getCountries()));
        }

        if (config.getLogLevel() == null) {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "No custom log level set.");
            }
        } else {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "Custom log level set: " + config.getLogLevel().toString());
            }
        }

        if (config.getPushConfig() == null) {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "No push configured.");
            }
        } else {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "Push config configured: " + config.getPushConfig().toString());
            }
        }

        logSensors();

        // Network state is queried only with ACCESS_NETWORK_STATE granted, because the
        // ConnectivityManager calls below require it.
        boolean permissionGranted = this.context.checkCallingOrSelfPermission(
                Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;

        if (permissionGranted) {
            ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null && cm.getActiveNetworkInfo() != null) {
                if (logger.getLevel() <= 4) {
                    logger.debug(logTag, "Network type: " + cm.getActiveNetworkInfo().getTypeName());
                }

                // getDefaultProxy() exists only from API 23 (M), so older devices skip the proxy
                // line.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ProxyInfo proxyInfo = cm.getDefaultProxy();
                    if (proxyInfo != null) {
                        if (logger.getLevel() <= 4) {
                            logger.debug(logTag, proxyInfo.toString());
                        }
                    }
                }
            } else {
                if (logger.getLevel() <= 4) {
                    logger.debug(logTag, "No active network connected");
                }
            }
        } else {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "Network information not readable; Permission not granted");
            }
        }

        if (logger.getLevel() <= 4) {
            logger.debug(logTag, "Finish running startup diagnostic logging");
        }
    }

    /**
     * Log accelerometer and gyroscope sensor data if available.
     */
    private void logSensors() {
        SensorManager sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> deviceSensors = new ArrayList<>();
        if (sensorManager != null) {
            deviceSensors.addAll(sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER));
            deviceSensors.addAll(sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE));
        }

        if (!deviceSensors.isEmpty()) {
            for (Sensor sensor : deviceSensors) {
                // Null entries in the sensor lists are skipped, so sensor.toString() is never
                // called on null.
                if (sensor != null && logger.getLevel() <= 4) {
                    logger.debug(logTag, "Sensor: " + sensor.toString());
                }
            }
        } else {
            if (logger.getLevel() <= 4) {
                logger.debug(logTag, "No accelerometer or gyroscope found");
            }
        }
    }
}
