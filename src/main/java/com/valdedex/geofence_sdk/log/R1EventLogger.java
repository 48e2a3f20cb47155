package com.valdedex.geofence_sdk.log;

import java.util.ArrayList;
import java.util.List;

/**
 * The default log listener: writes each event to the log and keeps the latest ones.
 */
public class R1EventLogger implements R1EventLogListener {
    private static final int MAX_EVENTS = 100;
    private static final R1EventLogger instance = new R1EventLogger();

    private final OutputLogger logger = new OutputLogger(R1EventLogger.class.getName());
    private final List<R1LogEvent> events = new ArrayList<>();

    public static R1EventLogger getInstance() {
        return instance;
    }

    @Override
    public synchronized void onLogEventReceived(R1LogEvent event) {
        logger.info(event.toString());
        events.add(event);
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
    }
}
