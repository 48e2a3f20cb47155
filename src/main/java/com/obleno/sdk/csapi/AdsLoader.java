package com.obleno.sdk.csapi;

import com.obleno.sdk.csapi.handlers.AdMultiRequestHandlerInterface;
import com.obleno.sdk.csapi.handlers.AdRequestHandlerInterface;

/**
 * Interface which offers functionality for requesting ads.
 */
public interface AdsLoader {

    /**
    * Method for requesting an ad (response) from the ad server.
    *
    * @param adRequestParameters - request parameters
    * @see {@link AdRequestParameters}
    * @param listener - The listener interface to call back delegates.
    * @see {@link AdRequestHandlerInterface}
    */
    void requestAd(AdRequestParameters adRequestParameters, AdRequestHandlerInterface listener);

    /**
     * Method for requesting an ad (response) from the ad server.
     *
     * @param adRequestParameters - request parameters
     * @see {@link AdRequestParameters}
     * @param listener - The listener interface to call back delegates.
     * @see {@link AdMultiRequestHandlerInterface}
     */
    void requestAd(AdRequestParameters adRequestParameters, AdMultiRequestHandlerInterface listener);

    /**
     * Method for requesting an ad (response) from the ad server.
     *
     * @param adRequestParameters - request parameters
     * @see {@link DFPAdRequestParameters}
     * @param listener - The listener interface to call back delegates.
     * @see {@link AdMultiRequestHandlerInterface}
     */
    void requestAd(DFPAdRequestParameters adRequestParameters, AdMultiRequestHandlerInterface listener);

    /**
     * Will set the connection to go through a specific http proxy
     *
     * @param proxyHost - the proxy host
     * @param proxyPort - the proxy port
     */
    void setProxy(String proxyHost, int proxyPort);

}
