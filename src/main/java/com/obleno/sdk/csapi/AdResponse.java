package com.obleno.sdk.csapi;

import com.obleno.sdk.csapi.adinfo.vo.MediaFile;

import java.util.ArrayList;

/**
 * One ad of an ad server response: its media files (the first is the default one), duration and
 * position in seconds, click-through and context, and its ids.
 */
public abstract class AdResponse {
    public ArrayList<MediaFile> mediaFiles;
    public MediaFile mediaFile;
    /** Seconds. */
    public int duration;
    /** Seconds into the content where the ad plays. */
    public int position;
    public String clickThru;
    public String context;
    public String adID;
    public String adSystem;
    public String adTitle;

    public abstract MediaFile getOblenoMediaFileOfTypes(String[] substrings);

    public abstract String getMediaURLOfTypes(String[] substrings);
}
