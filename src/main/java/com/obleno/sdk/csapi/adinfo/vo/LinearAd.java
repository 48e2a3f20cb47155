/*
 * Ad subtype whose constructor marks it linear and which adds a media file list that starts null.
 */
package com.obleno.sdk.csapi.adinfo.vo;

import java.util.ArrayList;

public final class LinearAd extends Ad {
    public LinearAd() {
        super.linear = true;
    }

    public ArrayList<MediaFile> mediaFiles;
}
