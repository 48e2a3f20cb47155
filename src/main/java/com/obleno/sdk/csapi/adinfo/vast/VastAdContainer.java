/*
 * Wraps a VAST ad element by storing its parsed VastAdUnit in the inherited adXmlData field.
 */
package com.obleno.sdk.csapi.adinfo.vast;

import com.obleno.sdk.csapi.adinfo.SimpleAdInfo;

import org.w3c.dom.Element;

public final class VastAdContainer extends SimpleAdInfo {
    public VastAdContainer(final Element xml) {
        adXmlData = new VastAdUnit(xml);
    }
}
