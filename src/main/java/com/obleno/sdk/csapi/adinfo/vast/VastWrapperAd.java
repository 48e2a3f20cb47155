/*
 * Wraps a VAST ad element as a composite ad whose XML data is a VastNonLinearAd.
 */
package com.obleno.sdk.csapi.adinfo.vast;

import com.obleno.sdk.csapi.adinfo.CompositeAdInfo;

import org.w3c.dom.Element;

public final class VastWrapperAd extends CompositeAdInfo {
    public VastWrapperAd(final Element xml) {
        setAdXmlData(new VastNonLinearAd(xml));
    }
}
