/*
 * Describes one media rendition: scalable and maintainAspectRatio default to true, numeric fields
 * to zero and strings to null.
 */
package com.obleno.sdk.csapi.adinfo.vo;

public class MediaFile {
    public String source;
    public String id;
    public String type;
    public String delivery;
    public int width;
    public int height;
    public boolean scalable = true;
    public boolean maintainAspectRatio = true;
    public String apiFramework;
    public int bitrate;
    /**
     * Prints all ten fields on one bracketed line; unset strings appear as "null", e.g. "MediaFile
     * [ source=null id=null ... bitrate=0]".
     */
    @Override
    public String toString() {
        return "MediaFile [ source="+source+" id="+id+" type="+type+" delivery="+delivery+" width="+width+" height="+height+" scalable="+scalable+" maintainAspectRatio="+maintainAspectRatio+" apiFramework="+apiFramework+" bitrate="+bitrate+"]";
    }
}
