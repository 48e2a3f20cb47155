/*
 * Writes SDK log lines to the Android log and, separately, reports each call to the monitoring
 * service. Every overload funnels into the seven-argument log, which prints only if the behavior
 * is in the enabled set. It reports whenever monitoring is enabled and the SDK is initialized,
 * whether or not the behavior is enabled. Each accessor guards the enabled set with a lock on the
 * set itself.
 */
package com.obleno.sdk.debug;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Logger {

    /**
     * The labels that toString returns go into the "category" field of monitoring reports.
     */
    public enum Category {

        APP_LIFE_CYCLE("app-life-cycle"),
        AUDIO_STREAM_ACCESS("audio-stream-access"),
        ZC_ACCESS("zc-access"),
        FETCHING_ADS("fetching-ads"),
        CB_ADS("CB_ads"),
        REPORTING_ADS("reporting-ads"),
        AD_BREAK_DETECTION("ad-break-detection"),
        UNCATEGORIZED("uncategorized");

        private String label;

        Category(String name) {
            this.label = name;
        }

        @Override
        public final String toString() {
            return label;
        }

    }

    /**
     * Only developer errors print by default; other behaviors print only after addLoggingBehavior.
     */
    private static final HashSet<LoggingBehavior> enabledBehaviors = new HashSet(Arrays.asList(LoggingBehavior.DEVELOPER_ERRORS));
    public static final String LOG_TAG_BASE = "OblenoSDK.";

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        synchronized(enabledBehaviors) {
            enabledBehaviors.add(behavior);
        }
    }

    public static void clearLoggingBehaviors() {
        synchronized(enabledBehaviors) {
            enabledBehaviors.clear();
        }
    }

    public static void exception(LoggingBehavior behavior, String tag, Category category, Exception exception) {
        exception(behavior,tag,null,category,exception);
    }
    /**
     * Logs at ERROR priority with "error" as the message and attaches the exception's class name
     * and message as details; info, when non-empty, becomes the printed text.
     */
    public static void exception(LoggingBehavior behavior, String tag, String info, Category category, Exception exception) {
        Map<String,Object> exceptionMap=new HashMap<>();
        exceptionMap.put("type",exception.getClass().getName());
        exceptionMap.put("message",exception.getMessage());

        log(behavior, Log.ERROR,tag,"error",category, info, exceptionMap);
    }

    public static Set<LoggingBehavior> getLoggingBehaviors() {
        synchronized(enabledBehaviors) {
            // Returns a copy taken under the lock, so later changes to the enabled set don't show
            // through.
            return Collections.unmodifiableSet(new HashSet(enabledBehaviors));
        }
    }

    public static boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        synchronized(enabledBehaviors) {
            return enabledBehaviors.contains(behavior);
        }
    }

    public static void log(LoggingBehavior behavior, int priority, String tag, String str) {
        // Here the tag also serves as the message and str as info, so str is what gets printed.
        log( behavior, priority, tag, tag, Category.UNCATEGORIZED, str,null);
    }
    public static void log(LoggingBehavior behavior, int priority, String tag, String msg,Category category, String info,Map<String,Object> details) {
        if(isLoggingBehaviorEnabled(behavior)) {
            // Tags are prefixed once, e.g. "d" becomes "OblenoSDK.d".
            if(tag!=null&&!tag.startsWith(LOG_TAG_BASE)) {
                tag= LOG_TAG_BASE +tag;
            }
            // The printed text is info, falling back to msg when info is null or empty;
            // log(INFORMATIONAL, "d", "stop", AUDIO_STREAM_ACCESS) prints "stop" under the tag
            // "OblenoSDK.d" at DEBUG priority once INFORMATIONAL is enabled.
            String text = info;
            if (text==null||text.isEmpty()) text=msg;
            if (details!=null) text=text+" :\n "+details.toString();

            if(behavior==LoggingBehavior.DEVELOPER_ERRORS) {
                // Developer errors are logged at error priority whatever the priority argument,
                // with a fresh exception so the log shows a stack trace of the calling code.
                Log.e(tag, text,new Exception());
            }else Log.println(priority,tag,text);
        }
        if (com.obleno.sdk.monitoring.MonitoringManager.isEnabled() && com.obleno.sdk.OblenoSDK.isInitialized()){
            // The behavior-to-level map is built on the first report, and all four behaviors have
            // an entry, so the lookup below finds a level for any non-null behavior.
            if(levelByBehavior==null) {
                levelByBehavior = new HashMap<LoggingBehavior, com.obleno.sdk.monitoring.MonitoringManager.MonitoringLevel>() {{
                    put(LoggingBehavior.DEVELOPER_ERRORS, com.obleno.sdk.monitoring.MonitoringManager.MonitoringLevel.Error);
                    put(LoggingBehavior.ERRORS, com.obleno.sdk.monitoring.MonitoringManager.MonitoringLevel.Error);
                    put(LoggingBehavior.NETWORK_REQUESTS, com.obleno.sdk.monitoring.MonitoringManager.MonitoringLevel.Debug);
                    put(LoggingBehavior.INFORMATIONAL, com.obleno.sdk.monitoring.MonitoringManager.MonitoringLevel.Verbose);
                }};

            }
            String installationID = com.obleno.sdk.OblenoSDK.getInstallationID();
            // A caller-supplied details map receives these keys itself; the printed text above was
            // built before they were added.
            if (details==null) details=new HashMap<>();
            if (installationID!=null) details.put("InstallationID", installationID);
            details.put("behavior",behavior.toString());
            details.put("sdk.version",com.obleno.sdk.OblenoSDK.getInternalVersion());
            details.put("listenerId",com.obleno.sdk.OblenoSDK.getListenerID());
            // The message doubles as the report id, with "log_event" used when it is null or
            // empty.
            details.put("id",msg==null||msg.isEmpty()?"log_event":msg);
            if (category!=null) details.put("category",category.toString());
            if (info!=null&&!info.isEmpty()) details.put("info",info);
            com.obleno.sdk.monitoring.MonitoringManager.report(levelByBehavior.get(behavior),details);
        }

    }
    private static Map<LoggingBehavior, com.obleno.sdk.monitoring.MonitoringManager.MonitoringLevel> levelByBehavior;

    public static void log(LoggingBehavior behavior, String currentClass, String str) {
        // These overloads log at DEBUG priority and differ only in which of category, info and
        // details they pass.
        log( behavior, Log.DEBUG, currentClass, str);
    }

    public static void log(LoggingBehavior behavior, String currentClass, String str, Category category) {
        log( behavior, Log.DEBUG, currentClass, str, category, null,null);
    }
    public static void log(LoggingBehavior behavior, String currentClass, String str, Category category,Map<String,Object> details) {
        log( behavior, Log.DEBUG, currentClass, str, category, null,details);
    }


    public static void log(LoggingBehavior behavior, String currentClass, String str, Category category, String info) {
        log( behavior, Log.DEBUG, currentClass, str, category, info,null);
    }

    public static void log(LoggingBehavior behavior, String currentClass, String str, Category category, String info, Map<String,Object> details) {
        log( behavior, Log.DEBUG, currentClass, str,category, info,details);
    }

    public static void log(LoggingBehavior behavior, String currentClass,  Map<String,Object> details) {
        log( behavior, Log.DEBUG, currentClass, currentClass, Category.UNCATEGORIZED, null,details);
    }

    public static void log(LoggingBehavior behavior, String currentClass, String str, Map<String,Object> details) {
        log( behavior, Log.DEBUG, currentClass, str, Category.UNCATEGORIZED, null,details);
    }

    public static void removeLoggingBehavior(LoggingBehavior behavior) {
        synchronized(enabledBehaviors) {
            enabledBehaviors.remove(behavior);
        }
    }
}
