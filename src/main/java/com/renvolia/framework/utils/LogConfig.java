package com.renvolia.framework.utils;

import java.util.HashSet;

/**
 * What {@link Log} leaves out: whole packages, single classes, and every message below a level.
 */
public interface LogConfig {

    /**
     * Calls made from classes in these packages are not logged; null mutes none.
     */
    HashSet<String> getPackagesToMute();

    /**
     * Calls made from these classes are not logged; null mutes none.
     */
    HashSet<Class<?>> getClassesToMute();

    /**
     * The lowest android.util.Log priority written (Log.VERBOSE is 2); 0 writes everything.
     */
    byte getLogLevel();
}
