// Stand-in for Huawei Mobile Services' analytics (not on this device): with no service to send to, the events are only logged.'
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

public class HiAnalyticsInstance {
    public void onEvent(String eventId, Bundle params) {
        if (HiAnalyticsTools.isLogEnabled()) {
            Log.d("HiAnalytics", eventId + " " + params);
        }
    }
}
