// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: an event of impressions for the warning service.
package com.bosch.wdw.impl.event.model;

import java.util.List;

public final class ImpressionEvent {
    public final ImpressionRequest request;
    public final EventType type;
    public final List<ImpressionEntry> entries;

    public ImpressionEvent(ImpressionRequest request, EventType type, List<ImpressionEntry> entries) {
        this.request = request;
        this.type = type;
        this.entries = entries;
    }
}
