/*
 * Receives each FetchResult that a UrlFetchTask delivers, called on the task's worker thread.
 */
package com.obleno.sdk.util;

public interface FetchCallback {
    void onResult(UrlFetchTask.FetchResult result);
}
