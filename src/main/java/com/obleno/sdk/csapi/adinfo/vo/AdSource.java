package com.obleno.sdk.csapi.adinfo.vo;

/**
 * The attributes of a non-linear creative's element, read once (initialized) and cached.
 */
public class AdSource {
    public boolean initialized;
    public String id;
    public String creativeType;
    public String apiFramework;
    public int width;
    public int height;
    public int expandedWidth;
    public int expandedHeight;
    public boolean maintainAspectRatio;
    public boolean scalable;
    /** Seconds. */
    public int minSuggestedDuration;
}
