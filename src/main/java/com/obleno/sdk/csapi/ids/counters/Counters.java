/*
 * Holds two shared static counters: nextId starting at 1 and value at 0.
 */
package com.obleno.sdk.csapi.ids.counters;

public final class Counters {

    public static int nextId = 1;
    public static int value;

}
