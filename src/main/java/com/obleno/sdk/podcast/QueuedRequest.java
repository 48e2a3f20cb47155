/*
 * A single queued request: its URL plus an added date, serialized to JSON under the keys url and
 * added.
 */
package com.obleno.sdk.podcast;

import com.google.gson.annotations.SerializedName;

import java.net.URL;
import java.util.Date;

public final class QueuedRequest {
    @SerializedName("url")
    URL url;
    @SerializedName("added")
    Date addedDate;

    public QueuedRequest(URL url) {
        this.url = url;
    }
}
