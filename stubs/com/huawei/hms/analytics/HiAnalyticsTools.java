// Stand-in for Huawei Mobile Services' analytics (not on this device): HiAnalyticsTools, only the log switch.'
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    private static boolean logEnabled;

    public static void enableLog() {
        logEnabled = true;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
