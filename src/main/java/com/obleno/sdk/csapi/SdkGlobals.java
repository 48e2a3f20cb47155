/*
 * Two static fields shared process-wide; cachedIndex starts at -1.
 */
package com.obleno.sdk.csapi;

public final class SdkGlobals {

    public static int cachedIndex = -1;

    public static String cachedString;
}
