/*
 * Holds one companion's click and resource URLs, its content size, its offset and its outer size;
 * the int fields default to zero.
 */
package com.obleno.sdk.csapi.adinfo.vo;

public final class Companion {
    public String clickUrl;
    public String resourceUrl;
    public int contentHeight;
    public int contentWidth;
    public int offsetLeft;
    public int offsetTop;
    public int width;
    public int height;
}
