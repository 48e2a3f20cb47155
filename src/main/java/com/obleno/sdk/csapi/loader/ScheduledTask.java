/*
 * Mutable holder pairing a Runnable with an integer delay.
 */
package com.obleno.sdk.csapi.loader;

public final class ScheduledTask {
    public int delay;
    public Runnable task;

    public ScheduledTask(Runnable task, int delay) {
        this.task = task;
        this.delay = delay;
    }

}
