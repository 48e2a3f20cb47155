/*
 * Fetches an ad description over HTTP, parses the XML reply into an AdInfo and notifies a
 * listener. load opens the connection, optionally through an HTTP proxy on port 8888 at the host
 * named by SdkGlobals.cachedString, applies timeoutMs to connect and read, records loadTimeMs, and
 * on HTTP 200 passes the stream to parseResponse. parseResponse builds a DOM and calls
 * AdInfo.parse; for a composite result it registers this loader as the composite's listener and
 * loads it, so nested results come back through onAdInfoReady or onAdInfoError. Failures are
 * passed to the listener through reportError, and the static compositeCount bounds composite
 * nesting across all loaders.
 */
package com.obleno.sdk.csapi.adinfo.loader;

import com.obleno.sdk.AdData;
import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.csapi.SdkGlobals;
import com.obleno.sdk.csapi.adinfo.AdInfo;
import com.obleno.sdk.csapi.adinfo.AdInfoListener;
import com.obleno.sdk.csapi.adinfo.CompositeAdInfo;
import com.obleno.sdk.csapi.adinfo.EmptyAdInfo;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Loads an {@link AdInfo} over HTTP and parses it.
 * <p>
 *
 */
public class AdInfoLoader implements AdInfoListener {

    private static final String logTag = "a";

    /**
     * Static and shared by every loader; if it is never assigned it stays 0, which
     * HttpURLConnection treats as no timeout for both connect and read.
     */
    public static int timeoutMs;
    private HttpURLConnection connection = null;
    public long loadTimeMs;
    public int contentLength;
    private boolean parsed = false;
    private String requestUrl;
    public AdInfoListener listener;
    public AdInfo adInfo;

    /**
     * Read once, when the class is loaded, so later changes to SdkConfig do not affect it.
     */
    private static int maxCompositeDepth = SdkConfig.getInstance().maxCompositeDepth;
    /**
     * Static, so concurrent loads share one counter; parseResponse resets it to 0 whenever it
     * reports a finished result.
     */
    public static int compositeCount = 0;

    public AdInfoLoader() {

    }

    /**
     * Logs the error and forwards it to the listener.
     *
     * @param errorMsg the error from the ads service
     */
    private void reportError(String errorMsg) {
        // Only logs and forwards; adInfo is left unchanged, unlike onAdInfoError, which installs
        // an EmptyAdInfo.
        Logger.log(LoggingBehavior.ERRORS, logTag, "obleno errorExit " + errorMsg);

        if (null != listener) {
            listener.onAdInfoError(errorMsg);
        }
    }

    @Override
    public final void onAdInfoReady() {

        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "Request completed:" + adInfo);
        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "anounce listener:" + listener);
        if (null != listener) {
            listener.onAdInfoReady();
        }
    }

    /**
     * Parses the HTTP response and makes this object ready for serving the adinfo data.
     * Errors are reported to the listener.
     *
     * @param ad      InputStrem containing the HTTP reply content
     * @param adType  type of the requested ad
     */
    public final void parseResponse(InputStream ad, AdData.AdType adType) {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = null;

        // Turning off external general and parameter entities stops the parser from fetching or
        // reading resources named inside the response.
        try {
            // keep external entities of the response from being resolved
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // the parser does not support these features
        }

        try {
            dBuilder = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            reportError(e.toString());
        }

        InputSource is = new InputSource(ad);
        try {

            Document doc = dBuilder.parse(is);
            parsed = true;
            doc.getDocumentElement().normalize();
            adInfo = AdInfo.parse(doc.getDocumentElement(), adType);

            // Stops descending when the result is missing, is not a composite, or the depth limit
            // is hit. For example, with maxCompositeDepth 3, the first two composites raise the
            // count to 1 and then 2, and the third satisfies 2 >= 2, so it is reported as ready
            // without being loaded.
            if (adInfo == null || !adInfo.adType.equalsIgnoreCase("composite")
                    || compositeCount >= maxCompositeDepth - 1) {
                // non composite or depth limit reached, report the created adInfo so far
                compositeCount = 0;
                onAdInfoReady();
                return;
            }
            // increase composite depth counter
            compositeCount += 1;
            ((CompositeAdInfo) adInfo).listener = this;
            ((CompositeAdInfo) adInfo).load(adType);
        } catch (SAXException | IOException | DOMException e) {
            reportError(e.toString());
        } catch (Exception e) {
            reportError(e.toString());
        }
    }

    @Override
    public final void onAdInfoError(String errorMsg) {

        // Replaces the result with an EmptyAdInfo so that callers reading adInfo after an error
        // get a single "empty" placeholder entry instead of a partial composite.
        adInfo = new EmptyAdInfo();
        if (null != listener) {
            listener.onAdInfoError(errorMsg);
        }
    }

    /**
     * Issues an AdRequest with an ad server.
     *
     * @param url [request url]
     * @param adType type of the requested ad
     */
    public final void load(String url, AdData.AdType adType) {

        requestUrl = url;
        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "load " + url);
        URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            Logger.log(LoggingBehavior.ERRORS, logTag, "csi-bad-URL", Logger.Category.FETCHING_ADS, "url is null");
            reportError(e.toString());
            return;
        }

        try {
            if (SdkGlobals.cachedString != null) {

                // The proxy host is resolved by name each time, and the result is cast to an IPv4
                // address.
                InetAddress inet = InetAddress.getByName(SdkGlobals.cachedString);
                InetSocketAddress sockAddr = new InetSocketAddress((Inet4Address) inet, 8888);
                Proxy proxy = new Proxy(Proxy.Type.HTTP, sockAddr);
                connection = (HttpURLConnection) u.openConnection(proxy);

            } else {

                connection = (HttpURLConnection) u.openConnection();
            }
            connection.setReadTimeout(timeoutMs);
            connection.setConnectTimeout(timeoutMs);
        } catch (IOException e) {
            reportError(e.toString());
            return;
        }
        Logger.log(LoggingBehavior.INFORMATIONAL, logTag, "set timer at " + timeoutMs + " miliseconds");

        // Stays -1 if getResponseCode throws, but that path returns before the code is checked.
        int responseCode = -1;
        long start = System.currentTimeMillis();
        try {
            responseCode = connection.getResponseCode();
        } catch (Exception e1) {
            Logger.log(LoggingBehavior.ERRORS, logTag, "csi-didFailWithError", Logger.Category.FETCHING_ADS,
                    e1.getMessage());
            reportError(e1.toString());
            return;
        } finally {
            // Set in finally so the time is recorded even when the request fails; it covers only
            // the wait for the response code, not reading or parsing the body.
            loadTimeMs = System.currentTimeMillis() - start;
        }

        if (responseCode == HttpURLConnection.HTTP_OK) {

            InputStream ad;
            try {

                ad = connection.getInputStream();
                // HttpURLConnection reports -1 here when the reply has no known length.
                contentLength = connection.getContentLength();
            } catch (IOException e) {
                reportError(e.toString());
                return;
            }
            parseResponse(ad, adType);

        } else {
            Logger.log(LoggingBehavior.ERRORS, logTag, "csi-didFailWithError", Logger.Category.FETCHING_ADS,
                    "response code: " + responseCode);
            reportError("INCORRECT RETURN CODE: " + responseCode);
        }
        // Reached after parseResponse returns or a non-200 code is reported; the early returns
        // above leave before this line.
        connection.disconnect();
    }

}
