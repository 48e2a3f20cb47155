package com.renvolia.framework.utils;

import android.content.Context;

import java.util.HashSet;

/**
 * The framework's static logger. The tag is the simple name of the calling class, so callers pass
 * only the message. Until init() runs, everything is logged.
 */
public final class Log {

    private static LogConfig config;
    private static String appTag = "AIM";

    private Log() {
    }

    public static void init(Context context, LogConfig logConfig) {
        config = logConfig;
        if (context != null) {
            appTag = context.getPackageName();
        }
    }

    public static void v(String message) {
        log(android.util.Log.VERBOSE, message, null);
    }

    public static void v(String message, Throwable throwable) {
        log(android.util.Log.VERBOSE, message, throwable);
    }

    public static void d(String message) {
        log(android.util.Log.DEBUG, message, null);
    }

    /**
     * Any value, as its text.
     */
    public static void d(Object message) {
        log(android.util.Log.DEBUG, String.valueOf(message), null);
    }

    public static void d(String message, Throwable throwable) {
        log(android.util.Log.DEBUG, message, throwable);
    }

    public static void i(String message) {
        log(android.util.Log.INFO, message, null);
    }

    public static void i(String message, Throwable throwable) {
        log(android.util.Log.INFO, message, throwable);
    }

    public static void w(String message) {
        log(android.util.Log.WARN, message, null);
    }

    public static void w(String message, Throwable throwable) {
        log(android.util.Log.WARN, message, throwable);
    }

    public static void e(String message) {
        log(android.util.Log.ERROR, message, null);
    }

    public static void e(String message, Throwable throwable) {
        log(android.util.Log.ERROR, message, throwable);
    }

    private static void log(int priority, String message, Throwable throwable) {
        final LogConfig logConfig = config;
        if (logConfig != null && priority < logConfig.getLogLevel()) {
            return;
        }
        final String caller = callerClassName();
        if (logConfig != null && isMuted(logConfig, caller)) {
            return;
        }
        final String tag = caller != null ? caller.substring(caller.lastIndexOf('.') + 1) : appTag;
        String text = message != null ? message : "null";
        if (throwable != null) {
            text = text + "\n" + android.util.Log.getStackTraceString(throwable);
        }
        android.util.Log.println(priority, tag, text);
    }

    private static boolean isMuted(LogConfig logConfig, String caller) {
        if (caller == null) {
            return false;
        }
        final HashSet<String> packages = logConfig.getPackagesToMute();
        if (packages != null) {
            for (String name : packages) {
                if (caller.startsWith(name + ".")) {
                    return true;
                }
            }
        }
        final HashSet<Class<?>> classes = logConfig.getClassesToMute();
        if (classes != null) {
            for (Class<?> c : classes) {
                if (caller.equals(c.getName()) || caller.startsWith(c.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String callerClassName() {
        final StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!element.getClassName().equals(Log.class.getName())) {
                return element.getClassName();
            }
        }
        return null;
    }
}
