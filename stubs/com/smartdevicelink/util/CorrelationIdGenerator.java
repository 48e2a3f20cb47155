// Stand-in for SmartDeviceLink's CorrelationIdGenerator: ids that pair a request with its response.
package com.smartdevicelink.util;

import java.util.concurrent.atomic.AtomicInteger;

public class CorrelationIdGenerator {
    private static final AtomicInteger next = new AtomicInteger(65535);

    public static int generateId() {
        return next.incrementAndGet();
    }
}
