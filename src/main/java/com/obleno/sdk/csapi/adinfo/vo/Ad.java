/*
 * Plain mutable holder for one ad's fields; subclasses set linear in their constructors, and no
 * field is initialised here, so every list and map starts null.
 */
package com.obleno.sdk.csapi.adinfo.vo;

import com.obleno.sdk.csapi.tracking.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class Ad {
    public int duration;
    public String title;
    public boolean linear;
    public boolean skippable;
    public ArrayList<Tracker> impressions;
    public String description;
    public HashMap<String, Object> extras;
    public ArrayList<String> adIds;
    public ArrayList<Tracker> clickTracking;
    public String url;
    public String adId;
    public String adParameters;
}
