package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.csapi.adinfo.vo.MediaFile;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.util.ArrayList;

/**
 * Defines an interface for leaf nodes that have media files.
 */
public class MediaAd extends AdCreative {

    private static final String logTag = "h";

    /**
     * @return array list of media files
     */
    public ArrayList<MediaFile> getMediaFiles() {
        // Subclasses with media override this; the base returns null.
        Logger.log(LoggingBehavior.ERRORS, logTag, "28 Override");
        return null;
    }

}
