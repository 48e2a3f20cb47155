// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: LogLevel. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

/**
 * How much the client logs; the values are android.util.Log's priorities, None logs nothing.
 */
public enum LogLevel {
    Verbose(2),
    Debug(3),
    Info(4),
    Warn(5),
    Error(6),
    None(Integer.MAX_VALUE);

    private final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
