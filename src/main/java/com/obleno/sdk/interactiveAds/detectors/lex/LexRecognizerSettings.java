/*
 * Reads the Lex bot settings from the first lex-recognizer-service-settings element under the
 * given element and keeps them in public fields; isValid accepts them only when the pool id, bot
 * alias and bot name are all non-empty.
 */
package com.obleno.sdk.interactiveAds.detectors.lex;

import com.obleno.sdk.interactiveAds.detectors.ServiceSettings;

import org.w3c.dom.Element;

/**
 * Amazon Lex AWS settings used for detecting speech based events.
 */
public final class LexRecognizerSettings implements ServiceSettings {

    public String identityPoolId;
    public String botAlias;
    public String botName;
    public String regionType;

    /**
     * Constructor for Amazon Lex AWS Service Settings.
     *
     * @param allSettingsXml xml element containing Lex settings
     */
    public LexRecognizerSettings(Element allSettingsXml) {
        // getElementsByTagName searches all descendants, so each item(0) is the first match in
        // document order; a missing required tag makes item(0) null, and the chained call throws
        // out of the constructor.
        Element lexSettings = (Element) allSettingsXml.getElementsByTagName("lex-recognizer-service-settings").item(0);
        this.identityPoolId = lexSettings.getElementsByTagName("identity-pool-id").item(0).getTextContent();
        this.botAlias = lexSettings.getElementsByTagName("bot-alias").item(0).getTextContent();
        this.botName = lexSettings.getElementsByTagName("bot-name").item(0).getTextContent();
        String regionType = null;
        // region-type is optional: when it is absent the field stays null, and isValid does not
        // check it.
        if (lexSettings.getElementsByTagName("region-type") != null && lexSettings.getElementsByTagName("region-type").item(0) != null) {
            regionType = lexSettings.getElementsByTagName("region-type").item(0).getTextContent();
        }
        this.regionType = regionType;
    }

    @Override
    public final boolean isValid() {
        //noinspection SimplifiableIfStatement
        if (botAlias == null || botName == null || identityPoolId == null
            || botAlias.isEmpty() || botName.isEmpty() || identityPoolId.isEmpty()) {
            return false;
        }
        return true;
    }
}
