/*
 * Two no-argument callbacks, onStart and onStop, for implementers to handle.
 */
package com.obleno.sdk.csapi.loader;

public interface TaskLifecycle {

    void onStart();

    void onStop();

}
