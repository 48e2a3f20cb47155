// Stand-in for AWS Mobile Analytics' EventClient: events are kept until submitted; the service
// can't be reached, so submitting keeps them.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import java.util.ArrayList;
import java.util.List;

public class EventClient {
    private final List<AnalyticsEvent> recorded = new ArrayList<>();

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        recorded.add(event);
    }

    public synchronized void submitEvents() {
        android.util.Log.d("MobileAnalytics", recorded.size() + " events wait for the service");
    }

    public synchronized List<AnalyticsEvent> getRecordedEvents() {
        return new ArrayList<>(recorded);
    }
}
