// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: its monitoring. The
// warning service is a server that can't be had, so monitoring is the part on the device: the
// startup checks (StartupChecker), then listening for the pushes the app forwards (WDWPushHelper's
// local broadcasts). A pushed message naming a warning type (the name itself, or JSON with
// "warningType") becomes the WarningEvent the callback gets.
package com.bosch.wdw.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bosch.wdw.Availability;
import com.bosch.wdw.Error;
import com.bosch.wdw.WDWClientCallback;
import com.bosch.wdw.WarningEvent;
import com.bosch.wdw.WarningType;
import com.bosch.wdw.impl.logging.WdwLogger;
import com.bosch.wdw.impl.push.StartupContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class WdwMonitor {
    private static final String TAG = "WdwMonitor";
    private static final String ACTION_MESSAGE = "com.bosch.wdw.action.MESSAGE";
    private static final String ACTION_TOKEN = "com.bosch.wdw.action.TOKEN";
    private static final String EXTRA_MESSAGE = "com.bosch.wdw.extra.MESSAGE";

    private final Context context;
    private final WdwConfig config;
    private final WdwLogger logger = WdwLogger.getInstance();
    private boolean running;

    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_TOKEN.equals(intent.getAction())) {
                logger.debug(TAG, "Push token changed");
                return;
            }
            WarningEvent event = evaluate(intent.getStringExtra(EXTRA_MESSAGE));
            WDWClientCallback callback = config.getClientCallback();
            if (event != null && callback != null) {
                callback.onWarningReceived(event);
            }
        }
    };

    public WdwMonitor(Context context, WdwConfig config) {
        this.context = context;
        this.config = config;
        if (config.getLogLevel() != null) {
            logger.setLevel(config.getLogLevel().getPriority());
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (running) {
            return;
        }
        StartupChecker checker = new StartupChecker(context, config);
        checker.logDiagnostics();
        StartupContext startupContext = new StartupContext();
        if (config.getPushConfig() != null && config.getPushConfig().getPushServerUrl() == null) {
            startupContext.addError(Error.PushNotAvailable);
        }
        List<Error> errors = checker.runChecks(startupContext);
        WDWClientCallback callback = config.getClientCallback();
        if (!errors.isEmpty()) {
            if (callback != null) {
                for (Error error : errors) {
                    callback.onErrorOccured(error);
                }
                callback.onAvailabilityChanged(Availability.NotAvailable);
            }
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE);
        filter.addAction(ACTION_TOKEN);
        LocalBroadcastManager.getInstance(context).registerReceiver(pushReceiver, filter);
        running = true;
        if (callback != null) {
            callback.onAvailabilityChanged(Availability.Available);
        }
    }

    public void stop() {
        if (!running) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
        running = false;
        if (config.getClientCallback() != null) {
            config.getClientCallback().onAvailabilityChanged(Availability.NotAvailable);
        }
    }

    private WarningEvent evaluate(String message) {
        if (message == null) {
            return null;
        }
        if (config.getCustomMessageEvaluator() != null) {
            return config.getCustomMessageEvaluator().evaluate(message);
        }
        String name = message.trim();
        if (name.startsWith("{")) {
            try {
                name = new JSONObject(name).optString("warningType", "");
            } catch (JSONException e) {
                logger.warn(TAG, "Unreadable push message");
                return null;
            }
        }
        for (WarningType type : WarningType.values()) {
            if (type.name().equals(name)) {
                return new WarningEvent(type);
            }
        }
        logger.debug(TAG, "Push message names no warning: " + message);
        return null;
    }
}
