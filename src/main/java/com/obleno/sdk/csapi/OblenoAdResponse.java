/*
 * A video ad response that adds tracking, interactive and companion fields to its parent and picks
 * one inherited media file by type. getMediaURLOfTypes relies on that pick and returns only the
 * chosen file's source.
 */
package com.obleno.sdk.csapi;

import com.obleno.sdk.csapi.adinfo.c.companions.CompanionAd;
import com.obleno.sdk.csapi.adinfo.vo.MediaFile;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvents;
import com.obleno.sdk.csapi.tracking.VideoEventTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class OblenoAdResponse
        extends AdResponse
{
    public VideoEventTracker adInfo;
    public InteractiveEvents extensions;
    public ArrayList<CompanionAd> trackers;

    /**
     * The outer loop runs over substrings, so an earlier substring wins over file order. With
     * ["mp4","webm"] and files of type webm then video/mp4, the video/mp4 file is returned.
     * Matching is case-insensitive containment under Locale.ROOT, and an empty array or no match
     * yields null.
     */
    @Override
    public final MediaFile getOblenoMediaFileOfTypes(String[] substrings)
    {
        for (int i = 0; i < substrings.length; i++)
        {
            String type = substrings[i];
            Iterator iterator = this.mediaFiles.iterator();
            while (iterator.hasNext())
            {
                MediaFile file = (MediaFile)iterator.next();
                if (file.type.toLowerCase(Locale.ROOT).contains(type.toLowerCase(Locale.ROOT))) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Source of the file chosen by getOblenoMediaFileOfTypes, or null when none matches.
     */
    @Override
    public final String getMediaURLOfTypes(String[] substrings)
    {
        MediaFile file = getOblenoMediaFileOfTypes(substrings);
        if (file != null) {
            return file.source;
        }
        return null;
    }
}
