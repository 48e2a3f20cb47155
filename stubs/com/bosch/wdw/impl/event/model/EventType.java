// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: the kinds of event sent to the warning service.
package com.bosch.wdw.impl.event.model;

public enum EventType {
    IMPRESSION
}
