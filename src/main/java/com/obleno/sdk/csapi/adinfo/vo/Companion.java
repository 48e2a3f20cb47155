package com.obleno.sdk.csapi.adinfo.vo;

/**
 * Size and expanded size of a companion in integer units, with its click and resource URLs.
 */
public final class Companion {
    public String clickUrl;
    public String resourceUrl;
    public int contentHeight;
    public int contentWidth;
    public int width;
    public int height;
}
